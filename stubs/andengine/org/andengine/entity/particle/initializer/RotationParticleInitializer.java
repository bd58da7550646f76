/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;
import org.andengine.util.math.MathUtils;

/** Turns each particle by a random angle in [min, max] degrees. */
public class RotationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
    private final float mMin;
    private final float mMax;

    public RotationParticleInitializer(final float pMin, final float pMax) {
        mMin = pMin;
        mMax = pMax;
    }

    @Override
    public void onInitializeParticle(final Particle<T> pParticle) {
        pParticle.getEntity().setRotation(MathUtils.random(mMin, mMax));
    }
}
