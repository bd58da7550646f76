/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

/** Between the two ages (seconds), sets the alpha linearly from the first value to the second. */
public class AlphaParticleModifier<T extends IEntity> extends SpanParticleModifier<T> {
    public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
        super(pFromTime, pToTime, pFromAlpha, pToAlpha);
    }

    @Override
    protected void onSetValue(final T pEntity, final float pValue) {
        pEntity.setAlpha(pValue);
    }
}
