/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class BlendFunctionParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
    private final int mSource;
    private final int mDestination;

    public BlendFunctionParticleInitializer(final int pSource, final int pDestination) {
        mSource = pSource;
        mDestination = pDestination;
    }

    @Override
    public void onInitializeParticle(final Particle<T> pParticle) {
        pParticle.getEntity().setBlendFunction(mSource, mDestination);
    }
}
