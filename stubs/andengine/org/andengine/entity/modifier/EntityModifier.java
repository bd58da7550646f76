/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Tells its listener when it starts and when it finishes. */
public abstract class EntityModifier implements IEntityModifier {
    private final IEntityModifierListener mEntityModifierListener;
    private boolean mStarted;
    protected boolean mFinished;

    protected EntityModifier(final IEntityModifierListener pEntityModifierListener) {
        mEntityModifierListener = pEntityModifierListener;
    }

    @Override
    public final float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            if (mEntityModifierListener != null) {
                mEntityModifierListener.onModifierStarted(this, pEntity);
            }
        }
        final float used = onManagedUpdate(pSecondsElapsed, pEntity);
        if (mFinished && mEntityModifierListener != null) {
            mEntityModifierListener.onModifierFinished(this, pEntity);
        }
        return used;
    }

    /** Does this frame's part, sets mFinished when done and returns the seconds used. */
    protected abstract float onManagedUpdate(float pSecondsElapsed, IEntity pEntity);

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    @Override
    public void reset() {
        mStarted = false;
        mFinished = false;
    }
}
