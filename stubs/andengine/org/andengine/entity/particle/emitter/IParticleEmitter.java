/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
    /** Writes a spawn point (x, y) into pOffset. */
    void getPositionOffset(float[] pOffset);
}
