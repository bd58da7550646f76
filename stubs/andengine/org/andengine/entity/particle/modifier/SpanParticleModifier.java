/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/** Between the two ages (seconds), sets a value linearly from the first to the second. */
public abstract class SpanParticleModifier<T extends IEntity> implements IParticleModifier<T> {
    private final float mFromTime;
    private final float mToTime;
    private final float mFromValue;
    private final float mToValue;

    protected SpanParticleModifier(final float pFromTime, final float pToTime, final float pFromValue, final float pToValue) {
        mFromTime = pFromTime;
        mToTime = pToTime;
        mFromValue = pFromValue;
        mToValue = pToValue;
    }

    /** At age 0, so only a span starting at 0 applies. */
    @Override
    public void onInitializeParticle(final Particle<T> pParticle) {
        onUpdateParticle(pParticle);
    }

    @Override
    public void onUpdateParticle(final Particle<T> pParticle) {
        final float age = pParticle.getLifeTime();
        if (age >= mFromTime && age <= mToTime) {
            final float progress = mToTime > mFromTime ? (age - mFromTime) / (mToTime - mFromTime) : 1;
            onSetValue(pParticle.getEntity(), mFromValue + (mToValue - mFromValue) * progress);
        }
    }

    protected abstract void onSetValue(T pEntity, float pValue);
}
