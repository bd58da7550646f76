/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.entity.particle;

import org.andengine.entity.IEntity;

/** An entity with its age, life span (endless by default), velocity and acceleration, per second. */
public class Particle<T extends IEntity> {
    private final T mEntity;
    private float mLifeTime;
    private float mExpireTime = Float.MAX_VALUE;
    private float mVelocityX;
    private float mVelocityY;
    private float mAccelerationX;
    private float mAccelerationY;

    Particle(final T pEntity) {
        mEntity = pEntity;
    }

    public T getEntity() {
        return mEntity;
    }

    public float getLifeTime() {
        return mLifeTime;
    }

    public void setExpireTime(final float pExpireTime) {
        mExpireTime = pExpireTime;
    }

    public void setVelocity(final float pX, final float pY) {
        mVelocityX = pX;
        mVelocityY = pY;
    }

    public void setAcceleration(final float pX, final float pY) {
        mAccelerationX = pX;
        mAccelerationY = pY;
    }

    /** Ages and moves the entity; false once it has expired. */
    boolean update(final float pSecondsElapsed) {
        mLifeTime += pSecondsElapsed;
        if (mLifeTime >= mExpireTime) {
            return false;
        }
        mVelocityX += mAccelerationX * pSecondsElapsed;
        mVelocityY += mAccelerationY * pSecondsElapsed;
        mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed, mEntity.getY() + mVelocityY * pSecondsElapsed);
        return true;
    }
}
