/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifiers one after another, handing the rest of a frame on to the next. */
public class SequenceEntityModifier extends EntityModifier {
    private final IEntityModifier[] mEntityModifiers;
    private int mCurrentIndex;

    public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
        super(null);
        mEntityModifiers = pEntityModifiers;
    }

    @Override
    protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
        float left = pSecondsElapsed;
        while (mCurrentIndex < mEntityModifiers.length) {
            final IEntityModifier modifier = mEntityModifiers[mCurrentIndex];
            left -= modifier.onUpdate(left, pEntity);
            if (!modifier.isFinished()) {
                break;
            }
            mCurrentIndex++;
        }
        mFinished = mCurrentIndex == mEntityModifiers.length;
        return pSecondsElapsed - left;
    }

    @Override
    public void reset() {
        super.reset();
        mCurrentIndex = 0;
        for (final IEntityModifier modifier : mEntityModifiers) {
            modifier.reset();
        }
    }
}
