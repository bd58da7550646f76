/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.opengl.font;

import java.util.HashSet;
import java.util.Set;

import org.andengine.opengl.texture.ITexture;

/** A font of one size drawn onto a texture. */
public class Font {
    private final ITexture mTexture;
    private final float mLineHeight;
    private final Set<Character> mPreparedLetters = new HashSet<>();

    Font(final ITexture pTexture, final float pSize) {
        mTexture = pTexture;
        mLineHeight = pSize;
    }

    /** Notes the letters as drawn onto the texture ahead of use. */
    public void prepareLetters(final char... pCharacters) {
        for (final char c : pCharacters) {
            mPreparedLetters.add(c);
        }
    }

    /** Loads the font's texture. */
    public void load() {
        mTexture.load();
    }

    /** The size the font was created with. */
    public float getLineHeight() {
        return mLineHeight;
    }
}
