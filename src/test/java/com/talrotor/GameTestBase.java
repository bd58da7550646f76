package com.talrotor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.basketballmachine.activity.GameActivity;
import com.talrotor.base.BaseScene;
import com.talrotor.base.GameData;
import com.talrotor.manager.SFXManager;
import com.talrotor.manager.SceneManager;
import com.talrotor.scene.GameScene;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the game as a new user would and plays it through the screen, the back key and time. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected GameActivity activity;

    /** The app's process is new for each test: what the game keeps in memory starts anew. */
    @Before
    public void newProcess() {
        GameData.getInstance().score = 0;
        GameData.getInstance().setCurrentlevel(1);
        SFXManager.setMusicMuted(false);
        SFXManager.setSoundMuted(false);
        launch();
    }

    protected void launch() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    protected static void idle(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
    }

    /** Sends a touch at a point of the 1000x600 camera (y up) to the game's view. */
    protected boolean touch(int action, float x, float y) {
        final View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                x * view.getWidth() / 1000f, view.getHeight() - y * view.getHeight() / 600f, 0));
    }

    protected void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    protected void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    protected static BaseScene scene() {
        return SceneManager.getInstance().getCurrentScene();
    }

    /** PLAY on the main menu, then the round's intro until the first ball waits where a seed puts it. */
    protected GameScene play() {
        idle(2.1);
        tap(350, 210);
        final GameScene game = (GameScene) scene();
        game.mRandom = new Random(7);
        idle(5.6);
        return game;
    }

    /** Lets frames pass until the condition holds, at most for the given seconds. */
    protected static void until(BooleanSupplier condition, double seconds) {
        for (int frame = 0; !condition.getAsBoolean(); frame++) {
            assertTrue("not within " + seconds + " s", frame * 0.016 < seconds);
            idle(0.016);
        }
    }

    @SuppressWarnings("unchecked")
    protected static <T> T get(Object object, String name) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                final Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(object);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
