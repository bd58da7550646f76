/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/** Between the two ages (seconds), sets the alpha linearly from the first value to the second. */
public class AlphaParticleModifier<T extends IEntity> implements IParticleModifier<T> {
    private final float mFromTime;
    private final float mToTime;
    private final float mFromAlpha;
    private final float mToAlpha;

    public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
        mFromTime = pFromTime;
        mToTime = pToTime;
        mFromAlpha = pFromAlpha;
        mToAlpha = pToAlpha;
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
            pParticle.getEntity().setAlpha(mFromAlpha + (mToAlpha - mFromAlpha) * progress);
        }
    }
}
