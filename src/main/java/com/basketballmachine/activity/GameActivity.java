/*
 * Builds the AndEngine options around the shaking camera, hands the engine, camera and the
 * activity itself to the ResourcesManager, and opens on the scene that createSplashScene returns.
 * It also holds the ad objects and a main-looper handler that saves the music switch.
 */
package com.basketballmachine.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SFXManager;
import com.talrotor.manager.SceneManager;

import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

import adnetwork.BannerAd;
import adnetwork.InterstitialAd;

/**
 * The launcher activity: a 1000x600 shaking camera, the splash, then the main menu. The back key
 * goes to the current scene and never closes the game.
 */
public class GameActivity extends SimpleBaseGameActivity {

    public static final boolean DEBUG = false;

    /** Message 1 saves the preferences. */
    public final Handler data = new Handler(Looper.getMainLooper()) {
        // The handler is bound to the main looper, so a message sent from any thread is handled on
        // the UI thread; any message other than 1 is ignored.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                savePreferences();
            }
        }
    };

    public final BannerAd bannerAd = new BannerAd();
    public final InterstitialAd interstitialAd = new InterstitialAd();

    /**
     * AndEngine calls onCreateEngineOptions before onCreateResources, so this field is set by the
     * time it is passed to the ResourcesManager.
     */
    private ShakeCamera camera;

    @Override
    public EngineOptions onCreateEngineOptions() {
        camera = new ShakeCamera(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT);
        return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
                new RatioResolutionPolicy(ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT), camera);
    }

    @Override
    protected void onCreateResources() {
        // This must run before any scene is built, because BaseScene's constructor reads the
        // engine, activity, camera and buffer manager from the ResourcesManager.
        ResourcesManager.prepareManager(mEngine, this, camera, this, getVertexBufferObjectManager());
    }

    @Override
    protected Scene onCreateScene() {
        return SceneManager.getInstance().createSplashScene();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // createSplashScene sets the current scene before the engine runs. Returning true
            // stops the system's default back action, closing the activity, from running.
            SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Stores the music switch, on while music is not muted, where GameData.init reads it. */
    public void savePreferences() {
        // apply() writes in the background without blocking. The stored value is the inverse of
        // the music mute.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("music", !SFXManager.isMusicMuted()).apply();
    }

    public void showBannerAds() {
        bannerAd.show();
    }

    public void hideBannerAds() {
        bannerAd.hide();
    }

    public void loadInterstitialAds() {
        interstitialAd.load();
    }

    public void showInterstitialAds() {
        interstitialAd.show();
    }
}
