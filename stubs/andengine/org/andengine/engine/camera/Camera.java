/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

/** The part of the scene on screen; it follows its chase entity and updates its HUD. */
public class Camera {
    private float mXMin;
    private float mYMin;
    private final float mWidth;
    private final float mHeight;
    private HUD mHUD;
    private IEntity mChaseEntity;

    public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
        mXMin = pX;
        mYMin = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public float getCenterX() {
        return mXMin + mWidth * 0.5f;
    }

    public float getCenterY() {
        return mYMin + mHeight * 0.5f;
    }

    public void setCenter(final float pCenterX, final float pCenterY) {
        mXMin = pCenterX - mWidth * 0.5f;
        mYMin = pCenterY - mHeight * 0.5f;
    }

    public HUD getHUD() {
        return mHUD;
    }

    public void setHUD(final HUD pHUD) {
        mHUD = pHUD;
    }

    public void setChaseEntity(final IEntity pChaseEntity) {
        mChaseEntity = pChaseEntity;
    }

    /**
     * The followed centre comes from this stub's Entity, which adds positions only, so a scaled or
     * turned parent does not move the camera as it would in AndEngine.
     */
    public void onUpdate(final float pSecondsElapsed) {
        if (mChaseEntity != null) {
            final float[] center = mChaseEntity.getSceneCenterCoordinates();
            setCenter(center[0], center[1]);
        }
        if (mHUD != null) {
            mHUD.onUpdate(pSecondsElapsed);
        }
    }
}
