/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

/** Between the two ages (seconds), sets the scale linearly from the first value to the second. */
public class ScaleParticleModifier<T extends IEntity> extends SpanParticleModifier<T> {
    public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
        super(pFromTime, pToTime, pFromScale, pToScale);
    }

    @Override
    protected void onSetValue(final T pEntity, final float pValue) {
        pEntity.setScale(pValue);
    }
}
