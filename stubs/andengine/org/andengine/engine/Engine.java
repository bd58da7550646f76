/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Runs the game's frames on the main looper, about 60 a second while started: its update
 * handlers, then the scene, then the camera and its HUD. Turns touches on the view into touches
 * in camera coordinates (y up) for the HUD and then the scene.
 */
public class Engine {
    private static final long FRAME_MILLIS = 16;

    private final Camera mCamera;
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final MusicManager mMusicManager = new MusicManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Scene mScene;
    private boolean mRunning;
    private long mLastTick;

    /**
     * AndEngine updates on its own thread. Here each frame is a main-looper message posted 16 ms
     * after the last one, so under Robolectric frames run only while the test idles the looper.
     * Each frame gets the clock's gap since the previous one, in seconds.
     */
    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            final long now = SystemClock.uptimeMillis();
            onUpdate((now - mLastTick) / 1000f);
            mLastTick = now;
            if (mRunning) {
                mHandler.postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    public Engine(final EngineOptions pEngineOptions) {
        mCamera = pEngineOptions.getCamera();
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            mLastTick = SystemClock.uptimeMillis();
            mHandler.postDelayed(mFrame, FRAME_MILLIS);
        }
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mFrame);
    }

    public Camera getCamera() {
        return mCamera;
    }

    public Scene getScene() {
        return mScene;
    }

    public void setScene(final Scene pScene) {
        mScene = pScene;
    }

    public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.remove(pUpdateHandler);
    }

    public void clearUpdateHandlers() {
        mUpdateHandlers.clear();
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public FontManager getFontManager() {
        return mFontManager;
    }

    public SoundManager getSoundManager() {
        return mSoundManager;
    }

    public MusicManager getMusicManager() {
        return mMusicManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mVertexBufferObjectManager;
    }

    private void onUpdate(final float pSecondsElapsed) {
        for (final IUpdateHandler handler : new ArrayList<>(mUpdateHandlers)) {
            handler.onUpdate(pSecondsElapsed);
        }
        if (mScene != null) {
            mScene.onUpdate(pSecondsElapsed);
        }
        mCamera.onUpdate(pSecondsElapsed);
    }

    /** The view's size is stretched over the camera's; a view not laid out yet counts as its size. */
    public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
        final float viewWidth = pView.getWidth() > 0 ? pView.getWidth() : mCamera.getWidth();
        final float viewHeight = pView.getHeight() > 0 ? pView.getHeight() : mCamera.getHeight();
        final float x = pMotionEvent.getX() * mCamera.getWidth() / viewWidth;
        final float y = (viewHeight - pMotionEvent.getY()) * mCamera.getHeight() / viewHeight;
        final int action = pMotionEvent.getActionMasked();
        if (mCamera.getHUD() != null && mCamera.getHUD().onSceneTouchEvent(new TouchEvent(action, x, y))) {
            return true;
        }
        return mScene != null && mScene.onSceneTouchEvent(new TouchEvent(action, x + mCamera.getXMin(), y + mCamera.getYMin()));
    }
}
