/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;
import org.andengine.util.math.MathUtils;

/** Gives each particle a random life span in [min, max] seconds. */
public class ExpireParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
    private final float mMinLifeTime;
    private final float mMaxLifeTime;

    public ExpireParticleInitializer(final float pMinLifeTime, final float pMaxLifeTime) {
        mMinLifeTime = pMinLifeTime;
        mMaxLifeTime = pMaxLifeTime;
    }

    @Override
    public void onInitializeParticle(final Particle<T> pParticle) {
        pParticle.setExpireTime(MathUtils.random(mMinLifeTime, mMaxLifeTime));
    }
}
