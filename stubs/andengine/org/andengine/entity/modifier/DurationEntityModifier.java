/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Sets a value from its start to its end over its duration, through its ease (linear without). */
public abstract class DurationEntityModifier extends EntityModifier {
    private final float mDuration;
    private final IEaseFunction mEaseFunction;
    private float mSecondsElapsed;

    protected DurationEntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
        super(null);
        mDuration = pDuration;
        mEaseFunction = pEaseFunction;
    }

    @Override
    protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
        final float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
        mSecondsElapsed += used;
        mFinished = mSecondsElapsed >= mDuration;
        final float percentage = mFinished ? 1 : mEaseFunction == null ? mSecondsElapsed / mDuration : mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
        onSetValue(pEntity, percentage);
        return used;
    }

    protected abstract void onSetValue(IEntity pEntity, float pPercentage);

    protected static float between(final float pFrom, final float pTo, final float pPercentage) {
        return pFrom + (pTo - pFrom) * pPercentage;
    }

    @Override
    public void reset() {
        super.reset();
        mSecondsElapsed = 0;
    }
}
