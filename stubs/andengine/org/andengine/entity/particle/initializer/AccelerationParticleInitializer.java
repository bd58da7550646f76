/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class AccelerationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
    private final float mX;
    private final float mY;

    public AccelerationParticleInitializer(final float pX, final float pY) {
        mX = pX;
        mY = pY;
    }

    @Override
    public void onInitializeParticle(final Particle<T> pParticle) {
        pParticle.setAcceleration(mX, mY);
    }
}
