/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

/** Places sources S on an atlas T. */
public interface ITextureAtlasBuilder<S, T> {
    void build(T pTextureAtlas, List<S> pSources) throws TextureAtlasBuilderException;

    /** Thrown when the sources cannot be placed on the atlas. */
    public static class TextureAtlasBuilderException extends Exception {
        public TextureAtlasBuilderException(final String pMessage) {
            super(pMessage);
        }
    }
}
