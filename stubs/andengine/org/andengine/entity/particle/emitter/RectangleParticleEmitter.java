/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.entity.particle.emitter;

/** Spawns at random points of a rectangle given by its centre and size. */
public class RectangleParticleEmitter implements IParticleEmitter {
    private final float mCenterX;
    private final float mCenterY;
    private final float mWidth;
    private final float mHeight;

    public RectangleParticleEmitter(final float pCenterX, final float pCenterY, final float pWidth, final float pHeight) {
        mCenterX = pCenterX;
        mCenterY = pCenterY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    @Override
    public void getPositionOffset(final float[] pOffset) {
        pOffset[0] = mCenterX + ((float) Math.random() - 0.5f) * mWidth;
        pOffset[1] = mCenterY + ((float) Math.random() - 0.5f) * mHeight;
    }
}
