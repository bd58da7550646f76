package com.talrotor.manager;

import com.talrotor.base.BaseScene;
import com.talrotor.base.GameData;
import com.talrotor.scene.GameScene;
import com.talrotor.scene.MainMenuScene;
import com.talrotor.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Shows one scene at a time: the splash for about two seconds, then the main menu, and the game
 * scene from the menu and back.
 */
public class SceneManager {

    private static final SceneManager INSTANCE = new SceneManager();

    private BaseScene currentScene;

    public enum SceneType {
        SCENE_SPLASH,
        SCENE_MENU,
        SCENE_GAME,
    }

    private void setScene(BaseScene scene) {
        ResourcesManager.getInstance().engine.setScene(scene);
        currentScene = scene;
    }

    public BaseScene createSplashScene() {
        ResourcesManager.getInstance().loadSplashScreen();
        final BaseScene splashScene = new SplashScene();
        currentScene = splashScene;
        final Engine engine = ResourcesManager.getInstance().engine;
        engine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {
                engine.unregisterUpdateHandler(pTimerHandler);
                createMenuScene();
                splashScene.disposeScene();
                ResourcesManager.getInstance().unloadSplashScreen();
            }
        }));
        return splashScene;
    }

    /** The menu throws the game's ball, so the game's graphics load with the menu's. */
    private void createMenuScene() {
        ResourcesManager.getInstance().loadMenuResources();
        ResourcesManager.getInstance().loadGameResources();
        setScene(new MainMenuScene());
    }

    /** The old round's timers run on the engine, so they are dropped before its scene is disposed. */
    public void loadGameScene(final Engine mEngine) {
        mEngine.clearUpdateHandlers();
        currentScene.disposeScene();
        ResourcesManager.getInstance().unloadMenuTextures();
        ResourcesManager.getInstance().loadGameResources();
        setScene(new GameScene());
    }

    public void createMenuFromGameScene(final Engine mEngine) {
        mEngine.clearUpdateHandlers();
        currentScene.disposeScene();
        ResourcesManager.getInstance().unloadGameTextures();
        ResourcesManager.getInstance().loadMenuTextures();
        setScene(new MainMenuScene());
    }

    /** Plays the given level of the chapter: the game scene is loaded again. */
    public void LoadLevel(int level) {
        GameData.getInstance().setCurrentlevel(level);
        loadGameScene(ResourcesManager.getInstance().engine);
    }

    public static SceneManager getInstance() {
        return INSTANCE;
    }

    public BaseScene getCurrentScene() {
        return currentScene;
    }
}
