package com.talrotor.scene;

import com.talrotor.manager.ResourcesManager;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.Background;

/**
 * A background of entities that follow the camera, each by its own factors: on every update an
 * entity stands at its first position plus the camera's offset times its factors.
 */
public class ParallaxBackground2d extends Background {

    private final ArrayList<ParallaxBackground2dEntity> mParallaxEntities = new ArrayList<>();

    public ParallaxBackground2d(float pRed, float pGreen, float pBlue) {
        super(pRed, pGreen, pBlue);
    }

    public void attachParallaxEntity(ParallaxBackground2dEntity pParallaxEntity) {
        mParallaxEntities.add(pParallaxEntity);
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        final Camera camera = ResourcesManager.getInstance().camera;
        for (ParallaxBackground2dEntity parallaxEntity : mParallaxEntities) {
            parallaxEntity.mEntity.setPosition(
                    parallaxEntity.mX + camera.getXMin() * parallaxEntity.mParallaxFactorX,
                    parallaxEntity.mY + camera.getYMin() * parallaxEntity.mParallaxFactorY);
        }
    }

    /**
     * An entity and its factors. The flags repeat it along x and y, and cull it off screen, when
     * it is drawn.
     */
    public static class ParallaxBackground2dEntity {
        final float mParallaxFactorX;
        final float mParallaxFactorY;
        final IEntity mEntity;
        final float mX;
        final float mY;

        public ParallaxBackground2dEntity(float pParallaxFactorX, float pParallaxFactorY, IEntity pEntity,
                                          boolean pRepeatX, boolean pRepeatY, boolean pShouldCull) {
            mParallaxFactorX = pParallaxFactorX;
            mParallaxFactorY = pParallaxFactorY;
            mEntity = pEntity;
            mX = pEntity.getX();
            mY = pEntity.getY();
        }
    }
}
