/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A line or lines of text; its size follows the text (each letter about 0.6 of the line height wide). */
public class Text extends RectangularShape {
    private final Font mFont;
    private CharSequence mText;

    public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, 0, 0);
        mFont = pFont;
        setText(pText);
    }

    public CharSequence getText() {
        return mText;
    }

    public void setText(final CharSequence pText) {
        mText = pText;
        final String[] lines = pText.toString().split("\n", -1);
        int longest = 0;
        for (final String line : lines) {
            longest = Math.max(longest, line.length());
        }
        mWidth = longest * mFont.getLineHeight() * 0.6f;
        mHeight = lines.length * mFont.getLineHeight();
    }
}
