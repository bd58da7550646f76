/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.opengl.texture.region;

/** An image cut into equal tiles; getWidth()/getHeight() give one tile's size. */
public interface ITiledTextureRegion extends ITextureRegion {
    int getTileCount();

    ITiledTextureRegion deepCopy();
}
