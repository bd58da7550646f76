/*
 * Shows one centred sprite, which is freed when SceneManager's timer disposes the scene after the
 * menu is set.
 */
package com.talrotor.scene;

import com.talrotor.base.BaseScene;
import com.talrotor.manager.SceneManager.SceneType;

import org.andengine.entity.sprite.Sprite;

/**
 * The splash image, centred, while the menu's resources wait.
 */
public class SplashScene extends BaseScene {

    private Sprite splash;

    @Override
    public void createScene() {
        // Sprites are placed by their centre, so (500, 300) is the middle of the 1000x600 camera.
        splash = new Sprite(500, 300, resourcesManager.splash_region, vbom);
        attachChild(splash);
    }

    /**
     * Back does nothing here, but GameActivity still consumes the key.
     */
    @Override
    public void onBackKeyPressed() {
    }

    @Override
    public SceneType getSceneType() {
        return SceneType.SCENE_SPLASH;
    }

    @Override
    public void disposeScene() {
        splash.detachSelf();
        splash.dispose();
        this.dispose();
    }
}
