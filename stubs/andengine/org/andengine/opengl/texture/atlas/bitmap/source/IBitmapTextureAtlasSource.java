/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.opengl.texture.atlas.bitmap.source;

/** One image to be placed on an atlas. */
public interface IBitmapTextureAtlasSource {
    int getTextureWidth();

    int getTextureHeight();
}
