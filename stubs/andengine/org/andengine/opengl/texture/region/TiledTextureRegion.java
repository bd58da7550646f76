/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.opengl.texture.region;

/** A pWidth x pHeight image cut into pTileColumns x pTileRows tiles. */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
    private final int mTileColumns;
    private final int mTileRows;

    public TiledTextureRegion(final int pTileColumns, final int pTileRows, final float pWidth, final float pHeight) {
        super(pWidth, pHeight);
        mTileColumns = pTileColumns;
        mTileRows = pTileRows;
    }

    /** One tile's width. */
    @Override
    public float getWidth() {
        return super.getWidth() / mTileColumns;
    }

    /** One tile's height. */
    @Override
    public float getHeight() {
        return super.getHeight() / mTileRows;
    }

    @Override
    public int getTileCount() {
        return mTileColumns * mTileRows;
    }

    @Override
    public ITiledTextureRegion deepCopy() {
        return new TiledTextureRegion(mTileColumns, mTileRows, super.getWidth(), super.getHeight());
    }
}
