/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/** Checks that the sources fit the atlas, by shelf packing them tallest first. */
public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T extends BitmapTextureAtlas> implements ITextureAtlasBuilder<S, T> {
    private final int mTextureAtlasBorderSpacing;
    private final int mTextureAtlasSourceSpacing;
    private final int mTextureAtlasSourcePadding;

    public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
        mTextureAtlasBorderSpacing = pTextureAtlasBorderSpacing;
        mTextureAtlasSourceSpacing = pTextureAtlasSourceSpacing;
        mTextureAtlasSourcePadding = pTextureAtlasSourcePadding;
    }

    /** Each source takes its size plus 2 * padding + spacing; the border is kept free on all sides. */
    @Override
    public void build(final T pTextureAtlas, final List<S> pSources) throws TextureAtlasBuilderException {
        // Unlike AndEngine, whose builder packs sources into a binary tree of free rectangles and
        // gives each source its position on the atlas, this stub only checks whether they fit,
        // shelf by shelf, and stores no positions.
        final List<S> sources = new ArrayList<>(pSources);
        sources.sort((a, b) -> b.getTextureHeight() - a.getTextureHeight());
        final int grow = 2 * mTextureAtlasSourcePadding + mTextureAtlasSourceSpacing;
        final int border = mTextureAtlasBorderSpacing;
        final int maxX = pTextureAtlas.getWidth() - border;
        final int maxY = pTextureAtlas.getHeight() - border;
        int x = border, y = border, shelfHeight = 0;
        for (final S source : sources) {
            final int w = source.getTextureWidth() + grow;
            final int h = source.getTextureHeight() + grow;
            if (x + w > maxX) {
                x = border;
                y += shelfHeight;
                shelfHeight = 0;
            }
            if (x + w > maxX || y + h > maxY) {
                throw new TextureAtlasBuilderException("Source " + source.getTextureWidth() + "x" + source.getTextureHeight() + " does not fit into the " + pTextureAtlas.getWidth() + "x" + pTextureAtlas.getHeight() + " atlas.");
            }
            x += w;
            shelfHeight = Math.max(shelfHeight, h);
        }
    }
}
