/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;
import org.andengine.util.math.MathUtils;

/** Gives each particle a random velocity, per axis in [min, max] pixels a second. */
public class VelocityParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
    private final float mMinX;
    private final float mMaxX;
    private final float mMinY;
    private final float mMaxY;

    public VelocityParticleInitializer(final float pMinX, final float pMaxX, final float pMinY, final float pMaxY) {
        mMinX = pMinX;
        mMaxX = pMaxX;
        mMinY = pMinY;
        mMaxY = pMaxY;
    }

    @Override
    public void onInitializeParticle(final Particle<T> pParticle) {
        pParticle.setVelocity(MathUtils.random(mMinX, mMaxX), MathUtils.random(mMinY, mMaxY));
    }
}
