/*
 * shake() and onUpdate share the rest point, the timer and the shaking flag. Calling shake() again
 * during a shake restarts the timer with the new duration and intensity.
 */
package com.basketballmachine.activity;

import java.util.Random;

import org.andengine.engine.camera.Camera;

/**
 * A camera that can shake: for the given seconds each update moves its centre by a random
 * offset within the given pixels, then puts it back.
 */
public class ShakeCamera extends Camera {

    private final Random mRandom = new Random();
    private float mShakeDuration;
    private float mShakeIntensity;
    private float mShakeTime;
    private float mRestX;
    private float mRestY;
    private boolean mShaking;

    public ShakeCamera(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    public void shake(float duration, float intensity) {
        // Only a fresh shake records the rest centre, so a shake started during another one never
        // takes the jittered centre as its rest point.
        if (!mShaking) {
            mRestX = getCenterX();
            mRestY = getCenterY();
            mShaking = true;
        }
        mShakeDuration = duration;
        mShakeIntensity = intensity;
        mShakeTime = 0;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        super.onUpdate(pSecondsElapsed);
        if (mShaking) {
            mShakeTime += pSecondsElapsed;
            if (mShakeTime < mShakeDuration) {
                // Each axis gets an offset in [-intensity, intensity). For example, with intensity
                // 8 and nextFloat 0.75 the offset is (0.75 * 2 - 1) * 8 = 4 pixels.
                setCenter(mRestX + (mRandom.nextFloat() * 2 - 1) * mShakeIntensity,
                        mRestY + (mRandom.nextFloat() * 2 - 1) * mShakeIntensity);
            } else {
                mShaking = false;
                setCenter(mRestX, mRestY);
            }
        }
    }
}
