/*
 * Builds the main menu: a background, an invisible floor and a ball in a Box2D world, a sound
 * toggle, a logo, play and exit buttons, and an ad board held in a camera HUD. createScene must
 * run first, because it creates the physics world that createWall uses and the ball body that
 * shootBall relaunches. A scene update handler relaunches the ball from a fixed spot every 4
 * seconds, so the ball keeps arcing across the menu and bouncing on the floor. Play switches to
 * the game at chapter 1, level 1, and both the exit button and the back key show the ad board.
 */
package com.talrotor.scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.talrotor.base.BaseScene;
import com.talrotor.base.GameData;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SFXManager;
import com.talrotor.manager.SceneManager;
import com.talrotor.tiledmap.ADboard;

import java.util.HashMap;
import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;

public class MainMenuScene extends BaseScene implements IOnSceneTouchListener {

    /* Các vật thể trên Menu */
    private Sprite playbutton;
    private Sprite exitbutton;
    private Sprite ball;
    private Sprite logo;
    private ADboard mADboard;

    private AnimatedSprite soundMenu;

    /* physics */
    private PhysicsWorld mPhysicsWorld;
    /**
     * Shared by the floor and the ball: density 1, elasticity 0.9, friction 0.2, not a sensor, so
     * the ball bounces back with most of its speed.
     */
    private final static FixtureDef STATIC_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.9f, 0.2f, false);
    private Body ballBody;

    /* Thời gian ném bóng */
    private long mTime;

    private HUD hud;

    // ---------------------------------------------
    // METHODS FROM SUPERCLASS
    // ---------------------------------------------

    @Override
    public void createScene() {
        // Starting from 0 makes the first update see more than 4000 ms elapsed, so the ball is
        // relaunched on the very first frame and then every 4 seconds after that.
        mTime = 0;
        GameData.getInstance().init(ResourcesManager.getInstance().context);
        createBackground();
        // Gravity is twice standard gravity (2 × 9.80665) pointing down, and sleeping bodies are
        // allowed; the world must exist before createWall and the ball body below.
        mPhysicsWorld = new PhysicsWorld(new Vector2(0, -19.6133f), true);
        createWall();
        // The ball starts off-screen at x = -300 with a static body; shootBall later moves it and
        // makes it dynamic.
        ball = new Sprite(-300, 600, ResourcesManager.getInstance().mBallRegion, vbom);
        attachChild(ball);
        ballBody = PhysicsFactory.createCircleBody(mPhysicsWorld, ball,
                BodyDef.BodyType.StaticBody, STATIC_FIXTURE_DEF);
        // The connector copies the body's position and rotation onto the sprite on every physics
        // step.
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ball,
                ballBody, true, true));

        /* HUD Quảng Cáo */
        createHUD();

        /* Nút âm thanh */
        soundMenu = new AnimatedSprite(0, 0,
                ResourcesManager.getInstance().soundMenuRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {

                // Acting only on touch release means one tap toggles once; tile 0 shows sound on
                // and tile 1 shows muted.
                if (pSceneTouchEvent.isActionUp()) {
                    if (getCurrentTileIndex() == 0) {
                        setCurrentTileIndex(1);
                        // Muting pauses the music before setting the mute flags, while unmuting
                        // clears the flags first and only then calls playMusic.
                        SFXManager.pauseMusic();
                        SFXManager.setSoundMuted(true);
                        SFXManager.setMusicMuted(true);
                    } else {
                        setCurrentTileIndex(0);
                        SFXManager.setSoundMuted(false);
                        SFXManager.setMusicMuted(false);
                        SFXManager.playMusic();
                    }

                }
                return true;
            }
        };
        // Positions here are sprite centres, so subtracting half the width and height puts the
        // whole button inside the top-right corner.
        soundMenu.setPosition(ResourcesManager.CAMERA_WIDTH - soundMenu.getWidth() * 0.5f, ResourcesManager.CAMERA_HEIGHT
                - soundMenu.getHeight() * 0.5f);
        registerTouchArea(soundMenu);
        attachChild(soundMenu);

        // The saved music switch sets the starting icon; when it is off the music is paused, and
        // the mute flags are left unchanged.
        if (!GameData.getInstance().getmMusicSwitch()) {
            soundMenu.setCurrentTileIndex(1);
            SFXManager.pauseMusic();
        } else {
            soundMenu.setCurrentTileIndex(0);
        }

        /* Logo */
        logo = new Sprite(500, 450, ResourcesManager.getInstance().mLogoRegion, vbom);
        // z-index 9 together with sortChildren draws the logo above the background, ball and sound
        // button, which keep the default index 0.
        logo.setZIndex(9);
        attachChild(logo);
        sortChildren();

        /* Nút bắt đầu chơi */
        playbutton = new Sprite(350, 210, ResourcesManager.getInstance().mPlayButtonRegion,
                vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {

                // Each start is counted and saved, and the game always begins at chapter 1, level
                // 1; then the scene switches and the banner gives way to an interstitial ad.
                if (pSceneTouchEvent.isActionUp()) {
                    GameData.getInstance().startcount++;
                    GameData.getInstance().saveStartcount();
                    GameData.getInstance().SelectedChapter = 1;
                    GameData.getInstance().SelectedLevel = 1;
                    SceneManager.getInstance().loadGameScene(engine);
                    resourcesManager.activity.loadInterstitialAds();
                    resourcesManager.activity.hideBannerAds();
                }
                return true;
            }
        };
        playbutton.setZIndex(9);
        registerTouchArea(playbutton);
        attachChild(playbutton);

        /* Nút hiển thị thoát game */
        exitbutton = new Sprite(650, 210, ResourcesManager.getInstance().mExitButtonRegion,
                vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    // Exit only shows the ad board, the same as the back key; nothing here closes
                    // the game.
                    mADboard.show();
                }
                return true;
            }
        };
        exitbutton.setZIndex(9);
        registerTouchArea(exitbutton);

        attachChild(exitbutton);

        // Registering the world as an update handler is what steps the simulation; shootBall then
        // launches the first throw at once.
        registerUpdateHandler(mPhysicsWorld);
        shootBall();
        registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void reset() {

            }

            @Override
            public void onUpdate(float pSecondsElapsed) {
                // Uses wall-clock milliseconds rather than pSecondsElapsed, so the 4000 ms period
                // does not depend on frame times.
                if (System.currentTimeMillis() - mTime >= 4000) {
                    mTime = System.currentTimeMillis();
                    shootBall();
                }
            }
        });

    }

    private void createHUD() {
        hud = new HUD();
        // The board spans the camera width and is 128 high; with its centre at y = -64 it covers
        // -128 to 0, below the visible area until shown.
        mADboard = new ADboard(0, 0, ResourcesManager.CAMERA_WIDTH, 128f, vbom);
        mADboard.setPosition(500, -mADboard.getHeight() * 0.5f);
        mADboard.init(hud);
        hud.attachChild(mADboard);
        // The HUD is drawn over the scene in camera space, so the board's position does not depend
        // on the scene's children or their ordering.
        ResourcesManager.getInstance().camera.setHUD(hud);
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

        // Returns false, which reports every scene touch as not handled.
        return false;
    }

    @Override
    public void onBackKeyPressed() {
        mADboard.show();
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_MENU;
    }

    @Override
    public void disposeScene() {
        // The null check makes a second dispose skip the physics teardown; the world is removed
        // from both the engine and the scene before its connectors are cleared and it is disposed.
        if (mPhysicsWorld != null) {
            resourcesManager.engine.unregisterUpdateHandler(mPhysicsWorld);
            unregisterUpdateHandler(mPhysicsWorld);
            mPhysicsWorld.clearPhysicsConnectors();
            mPhysicsWorld.dispose();
            mPhysicsWorld = null;
        }

        this.detachChildren();

        this.clearEntityModifiers();
        this.clearUpdateHandlers();
        this.clearTouchAreas();
        this.dispose();
        System.gc();
    }

    private void createBackground() {
        Sprite background = new Sprite(500, 300, resourcesManager.menu_background_region,
                vbom);
        attachChild(background);

    }

    private void createWall() {

        // The floor body gets a map with "type" = "wall", the key WorldContact reads to choose a
        // bounce sound.
        HashMap<String, String> userData = new HashMap<String, String>();
        // An invisible 1000 by 30 floor centred at (500, 60) for the ball to bounce on.
        Rectangle wall = new Rectangle(500, 60, 1000, 30, ResourcesManager.getInstance().vbom);
        wall.setVisible(false);

        Body body = PhysicsFactory.createBoxBody(mPhysicsWorld, wall,
                BodyDef.BodyType.StaticBody, STATIC_FIXTURE_DEF);
        attachChild(wall);

        userData.put("type", "wall");
        body.setUserData(userData);
    }

    /* Hàm ném bóng */
    private void shootBall() {
        Random mRandom = new Random();
        // Switching to static first clears any velocity left from the previous throw, since Box2D
        // zeroes velocity on static bodies; the body is then moved and made dynamic again.
        ballBody.setType(BodyDef.BodyType.StaticBody);
        // The position is in physics-world units: (-4.6875, 1.5625).
        ballBody.setTransform(-75 / 16f, 25 / 16f, 0);
        ballBody.setType(BodyDef.BodyType.DynamicBody);
        // Horizontal speed is always 11 and vertical speed is 20 to 23, because nextInt(4) returns
        // 0 to 3; the angular velocity of -5 spins the ball clockwise.
        ballBody.setLinearVelocity(11,
                mRandom.nextInt(4) + 20);
        ballBody.setAngularVelocity(-5f);
    }
}
