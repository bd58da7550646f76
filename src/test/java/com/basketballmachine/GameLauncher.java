/*
 * Drives the real activity under Robolectric and reports what a player would see each second, so
 * scene changes and animation show up without a device. Positions are remembered across seconds in
 * one map, so an entity can count as moved only from its second sighting on.
 */
package com.basketballmachine;

import com.basketballmachine.activity.GameActivity;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SceneManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the game as its host would: `mvn -q test -Dtest=GameLauncher -Dseconds=10`. Runs the
 * game's clock for the seconds given and prints, once a second, the scene that shows, the texts
 * on it and on the HUD, and the entities that moved.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
    private final HashMap<IEntity, String> lastPlaces = new HashMap<>();

    @Test
    public void run() {
        Robolectric.buildActivity(GameActivity.class).setup();
        // The loop count comes from the "seconds" system property, or 10 when it is not set.
        for (int second = 1; second <= Integer.getInteger("seconds", 10); second++) {
            // Each pass advances the main looper's clock by one second and runs whatever falls due
            // in that time.
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(1));
            final Scene scene = SceneManager.getInstance().getCurrentScene();
            final List<String> texts = new ArrayList<>();
            final List<String> moved = new ArrayList<>();
            look(scene, texts, moved);
            // The camera may have no HUD yet, hence the null check.
            final Scene hud = ResourcesManager.getInstance().camera.getHUD();
            if (hud != null) {
                look(hud, texts, moved);
            }
            System.out.println(second + " s: " + scene.getClass().getSimpleName() + " texts " + texts + " moved " + moved);
        }
    }

    private void look(final IEntity entity, final List<String> texts, final List<String> moved) {
        // An invisible entity is skipped together with its whole subtree, and its place is not
        // recorded.
        if (!entity.isVisible()) {
            return;
        }
        if (entity instanceof Text) {
            texts.add(((Text) entity).getText().toString().replace('\n', ' ').trim());
        }
        final String place = Math.round(entity.getX()) + "," + Math.round(entity.getY());
        // Only leaves are reported, so a moving parent is not listed alongside its children.
        // Places are rounded first: a sprite seen at (100, 50) that is now at (100.4, 49.6) still
        // reads "100,50" and is not listed.
        if (lastPlaces.containsKey(entity) && !place.equals(lastPlaces.get(entity)) && entity.getChildCount() == 0) {
            moved.add(entity.getClass().getSimpleName() + " " + entity.getWidth() + "x" + entity.getHeight() + " at " + place);
        }
        lastPlaces.put(entity, place);
        for (int i = 0; i < entity.getChildCount(); i++) {
            look(entity.getChildByIndex(i), texts, moved);
        }
    }
}
