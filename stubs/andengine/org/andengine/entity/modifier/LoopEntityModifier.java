/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifier the given number of times, or for ever with -1. */
public class LoopEntityModifier extends EntityModifier {
    public static final int LOOP_CONTINUOUS = -1;

    private final int mLoopCount;
    private final ILoopEntityModifierListener mLoopEntityModifierListener;
    private final IEntityModifier mEntityModifier;
    private int mLoop;

    public LoopEntityModifier(final IEntityModifierListener pEntityModifierListener, final int pLoopCount, final ILoopEntityModifierListener pLoopEntityModifierListener, final IEntityModifier pEntityModifier) {
        super(pEntityModifierListener);
        mLoopCount = pLoopCount;
        mLoopEntityModifierListener = pLoopEntityModifierListener;
        mEntityModifier = pEntityModifier;
    }

    @Override
    protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
        float left = pSecondsElapsed;
        while (left > 0) {
            final float used = mEntityModifier.onUpdate(left, pEntity);
            left -= used;
            if (!mEntityModifier.isFinished()) {
                break;
            }
            mLoop++;
            if (mLoopEntityModifierListener != null) {
                mLoopEntityModifierListener.onLoopFinished(this, mLoop, mLoopCount);
            }
            if (mLoopCount != LOOP_CONTINUOUS && mLoop >= mLoopCount) {
                mFinished = true;
                break;
            }
            mEntityModifier.reset();
            if (used == 0) {
                break;
            }
        }
        return pSecondsElapsed - left;
    }

    @Override
    public void reset() {
        super.reset();
        mLoop = 0;
        mEntityModifier.reset();
    }

    /**
     * Only the end of each loop is reported here. AndEngine's loop listener also has a callback
     * for the start of each loop, which this stub never calls.
     */
    public interface ILoopEntityModifierListener {
        void onLoopFinished(LoopEntityModifier pLoopEntityModifier, int pLoop, int pLoopCount);
    }
}
