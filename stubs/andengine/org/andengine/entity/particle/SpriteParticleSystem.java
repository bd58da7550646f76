/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

/** Spawns sprite children from the emitter at a random rate in [min, max] per second, and detaches them as they expire. */
public class SpriteParticleSystem extends Entity {
    private final IParticleEmitter mParticleEmitter;
    private final float mRateMinimum;
    private final float mRateMaximum;
    private final int mParticlesMaximum;
    private final ITextureRegion mTextureRegion;
    private final VertexBufferObjectManager mVertexBufferObjectManager;
    private final ArrayList<IParticleInitializer<Sprite>> mParticleInitializers = new ArrayList<>();
    private final ArrayList<IParticleModifier<Sprite>> mParticleModifiers = new ArrayList<>();
    private final ArrayList<Particle<Sprite>> mParticles = new ArrayList<>();
    private final float[] mPositionOffset = new float[2];
    private boolean mParticlesSpawnEnabled = true;
    /** Particles due but not spawned yet (the fraction of one). */
    private float mParticlesDue;

    public SpriteParticleSystem(final IParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
        mParticleEmitter = pParticleEmitter;
        mRateMinimum = pRateMinimum;
        mRateMaximum = pRateMaximum;
        mParticlesMaximum = pParticlesMaximum;
        mTextureRegion = pTextureRegion;
        mVertexBufferObjectManager = pVertexBufferObjectManager;
    }

    public void addParticleInitializer(final IParticleInitializer<Sprite> pParticleInitializer) {
        mParticleInitializers.add(pParticleInitializer);
    }

    public void addParticleModifier(final IParticleModifier<Sprite> pParticleModifier) {
        mParticleModifiers.add(pParticleModifier);
    }

    public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
        mParticlesSpawnEnabled = pParticlesSpawnEnabled;
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        for (int i = mParticles.size() - 1; i >= 0; i--) {
            final Particle<Sprite> particle = mParticles.get(i);
            if (particle.update(pSecondsElapsed)) {
                for (final IParticleModifier<Sprite> modifier : mParticleModifiers) {
                    modifier.onUpdateParticle(particle);
                }
            } else {
                particle.getEntity().detachSelf();
                mParticles.remove(i);
            }
        }
        if (mParticlesSpawnEnabled) {
            mParticlesDue += pSecondsElapsed * MathUtils.random(mRateMinimum, mRateMaximum);
            final int due = (int) mParticlesDue;
            mParticlesDue -= due;
            for (int i = 0; i < due && mParticles.size() < mParticlesMaximum; i++) {
                spawnParticle();
            }
        }
    }

    private void spawnParticle() {
        mParticleEmitter.getPositionOffset(mPositionOffset);
        // A new sprite is built for every spawn and dropped once it expires. AndEngine's particle
        // system instead keeps dead particles and reuses them for later spawns.
        final Particle<Sprite> particle = new Particle<>(new Sprite(mPositionOffset[0], mPositionOffset[1], mTextureRegion, mVertexBufferObjectManager));
        for (final IParticleInitializer<Sprite> initializer : mParticleInitializers) {
            initializer.onInitializeParticle(particle);
        }
        for (final IParticleModifier<Sprite> modifier : mParticleModifiers) {
            modifier.onInitializeParticle(particle);
        }
        // Each particle sprite becomes a child of this system, so the child list holds the live
        // particles. AndEngine's particle system keeps its particles out of the child list and
        // draws them itself.
        attachChild(particle.getEntity());
        mParticles.add(particle);
    }
}
