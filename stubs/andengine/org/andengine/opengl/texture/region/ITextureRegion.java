/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.opengl.texture.region;

/** An image on a texture, by its size. */
public interface ITextureRegion {
    float getWidth();

    float getHeight();
}
