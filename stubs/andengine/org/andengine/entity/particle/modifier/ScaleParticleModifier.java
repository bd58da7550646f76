/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

/** Between the two ages (seconds), sets the scale linearly from the first value to the second. */
public class ScaleParticleModifier<T extends IEntity> implements IParticleModifier<T> {
    private final float mFromTime;
    private final float mToTime;
    private final float mFromScale;
    private final float mToScale;

    public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
        mFromTime = pFromTime;
        mToTime = pToTime;
        mFromScale = pFromScale;
        mToScale = pToScale;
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
            pParticle.getEntity().setScale(mFromScale + (mToScale - mFromScale) * progress);
        }
    }
}
