/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A sprite showing one tile of its tiled region at a time, and stepping through them. */
public class AnimatedSprite extends Sprite {
    private final int mTileCount;
    private int mCurrentTileIndex;
    private long mFrameDuration;
    private boolean mLoop;
    private boolean mAnimationRunning;
    private long mAnimationProgress;

    public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
        mTileCount = pTiledTextureRegion.getTileCount();
    }

    public int getCurrentTileIndex() {
        return mCurrentTileIndex;
    }

    public void setCurrentTileIndex(final int pCurrentTileIndex) {
        mCurrentTileIndex = pCurrentTileIndex;
    }

    /** Shows each tile for the given milliseconds, from the first, once or in a loop. */
    public void animate(final long pFrameDurationEach, final boolean pLoop) {
        mFrameDuration = pFrameDurationEach;
        mLoop = pLoop;
        mAnimationProgress = 0;
        mCurrentTileIndex = 0;
        mAnimationRunning = true;
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        if (mAnimationRunning) {
            mAnimationProgress += (long) (pSecondsElapsed * 1000);
            final long frame = mAnimationProgress / mFrameDuration;
            if (!mLoop && frame >= mTileCount) {
                mCurrentTileIndex = mTileCount - 1;
                mAnimationRunning = false;
            } else {
                mCurrentTileIndex = (int) (frame % mTileCount);
            }
        }
        super.onManagedUpdate(pSecondsElapsed);
    }
}
