/*
 * Tests the game scene end to end through the shared test base. Each test reaches a round, either
 * through play() or by idling past the splash and tapping the menu. It then drives the round with
 * touches, back presses and idle time, and reads the scene's fields by name. GameData and
 * SFXManager hold static state, so tests set scores, levels and mutes on them directly.
 */
package com.talrotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.talrotor.base.GameData;
import com.talrotor.base.Stats;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SFXManager;
import com.talrotor.scene.GameScene;
import com.talrotor.scene.MainMenuScene;
import com.talrotor.tiledmap.Ball;
import com.talrotor.tiledmap.Bird;
import com.talrotor.tiledmap.BirdSpritePool;
import com.talrotor.tiledmap.SpritePool;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.junit.Test;

public class GameSceneTest extends GameTestBase {

    private static String text(Object scene, String name) {
        return ((Text) get(scene, name)).getText().toString();
    }

    private static boolean shown(Object scene, String name) {
        return ((IEntity) get(scene, name)).isVisible();
    }

    private static int score() {
        return GameData.getInstance().score;
    }

    /** Throws the waiting ball so that it drops through the hoop (798, 395), as Box2D moves it. */
    private void shoot(GameScene game) {
        final Sprite held = get(game, "mStaticSprite");
        final float vy = 26;
        // Box2D damps speed each step as v / (1 + h * damping). With a step h of 0.016 s and
        // damping 0.3, that gives k ≈ 0.9952.
        final float k = 1 / (1 + 0.016f * 0.3f);
        float v = vy;
        // Heights are worked in metres of 32 pixels, the same scale as the wall body check further
        // down.
        float y = held.getY() / 32;
        float ux = 1;
        float sx = 0;
        // Each step follows Box2D's order: gravity of 19.6133 m/s² is applied, then damping, then
        // the position moves. The loop stops on the first step where the ball is falling and at or
        // below the hoop's 395 pixels.
        while (v > 0 || y * 32 > 395) {
            v = (v - 19.6133f * 0.016f) * k;
            y += v * 0.016f;
            // ux is the horizontal speed left per 1 m/s thrown, and sx adds up the metres it
            // covers. So at hoop height, sx is the horizontal travel for each 1 m/s of throw.
            ux *= k;
            sx += ux * 0.016f;
        }
        // The horizontal speed needed is (798 - x) / 32 / sx m/s. Dividing by SCALE_FACTOR turns
        // it into a drag in pixels, since this test takes the throw speed to be the drag from the
        // ball times that factor.
        final float x = held.getX() + (798 - held.getX()) / 32 / sx / GameScene.SCALE_FACTOR;
        touch(MotionEvent.ACTION_DOWN, held.getX(), held.getY());
        // The drag is measured from the ball, not from where the touch began, and both the move
        // and the release carry the same end point.
        touch(MotionEvent.ACTION_MOVE, x, held.getY() + vy / GameScene.SCALE_FACTOR);
        touch(MotionEvent.ACTION_UP, x, held.getY() + vy / GameScene.SCALE_FACTOR);
    }

    @Test
    public void theIntroShowsStageAndTargetCountsDownToGoAndThenABallWaits() {
        // 2.1 seconds lets the splash's two-second timer hand over to the menu, and the tap at
        // (350, 210) then opens the first round.
        idle(2.1);
        tap(350, 210);
        final GameScene game = (GameScene) scene();
        assertEquals(" STAGE 1\nTARGET 30", text(game, "mStageText"));
        assertEquals("1", text(game, "mStageHUDText"));
        assertEquals("30", text(game, "mTargetHUDText"));
        idle(0.1);
        assertEquals("0", text(game, "mScoreText"));
        assertEquals("0", text(game, "mHighScoreText"));
        idle(1.9);
        // Each count lasts one second with its timer sound, which is stopped so the next start can
        // be seen. touch returns false because nothing takes a touch before GO.
        for (String number : new String[] {"mNumber3", "mNumber2", "mNumber1"}) {
            assertTrue(number, shown(game, number));
            assertTrue(SFXManager.mTimerSound.isPlaying());
            SFXManager.mTimerSound.stop();
            assertFalse("touches wait for GO", touch(MotionEvent.ACTION_DOWN, 500, 300));
            idle(1);
        }
        assertTrue(shown(game, "mGo"));
        assertTrue(SFXManager.mStartSound.isPlaying());
        // 0.6 seconds after GO, the first ball waits inside the shooting area and the clock shows
        // the full 60.
        idle(0.6);
        final Sprite held = get(game, "mStaticSprite");
        assertTrue(held.isVisible());
        assertTrue(game.shootRectangle.contains(held.getX(), held.getY()));
        assertEquals("60", text(game, "mTimeText"));
    }

    @Test
    public void aDragAimsTheArrowAndTheReleaseThrowsTheBallThenTheNextWaits() {
        final GameScene game = play();
        final ArrayList<Ball> balls = get(game, "mBalls");
        final float x = balls.get(0).getX() + 100;
        final float y = balls.get(0).getY() + 100;
        // The touch starts far from the ball, and the aim runs from the ball to the finger: here
        // 100 pixels right and 100 up.
        touch(MotionEvent.ACTION_DOWN, 900, 500);
        touch(MotionEvent.ACTION_MOVE, x, y);
        final Sprite arrow = get(game, "mLaunch");
        assertTrue(arrow.isVisible());
        // A positive AndEngine rotation turns clockwise, so an up-right drag reads -45 degrees.
        // The arrow is stretched to the drag's length divided by its own height.
        assertEquals(-45, arrow.getRotation(), 0.01);
        assertEquals(Math.hypot(100, 100) / arrow.getHeight(), arrow.getScaleX(), 0.01);
        touch(MotionEvent.ACTION_UP, x, y);
        assertFalse(arrow.isVisible());
        final Body body = (Body) balls.get(0).getUserData();
        assertEquals(BodyType.DynamicBody, body.getType());
        // A drag of 100 pixels on each axis gives a velocity of (15, 15).
        assertTrue(body.getLinearVelocity().epsilonEquals(15, 15, 0.001f));
        assertFalse(shown(game, "mStaticSprite"));
        idle(0.3);
        final Vector2 flying = body.getLinearVelocity().cpy();
        touch(MotionEvent.ACTION_DOWN, 900, 500);
        touch(MotionEvent.ACTION_UP, x, y - 200);
        assertEquals("a ball in flight is not thrown again", flying, body.getLinearVelocity());
        // 0.62 seconds after the throw, the next ball waits with a static body until it is thrown.
        idle(0.32);
        assertTrue(shown(game, "mStaticSprite"));
        assertEquals(BodyType.StaticBody, ((Body) balls.get(1).getUserData()).getType());
    }

    @Test
    public void goalsInARowScoreTwoThenFourWithTheComboWhichClearsAfterAWhile() {
        final GameScene game = play();
        final IEntity knot = GameScene.net1Chains.get(3).getFirstChild();
        final float knotX = knot.getX();
        shoot(game);
        // Waits up to 3 seconds for the first goal, which is worth 2.
        until(() -> score() == 2, 3);
        assertTrue("the net gives way to the ball", Math.abs(knot.getX() - knotX) > 1);
        final Text goalText = get(game, "mGoalScoreText");
        assertEquals("2", goalText.getText().toString());
        assertFalse(shown(game, "mCombo"));
        // The second goal, 0.6 seconds later, falls inside the combo window and scores 4, making 6
        // in all and a new best.
        idle(0.6);
        shoot(game);
        until(() -> score() == 6, 3);
        assertEquals("4", goalText.getText().toString());
        assertTrue(shown(game, "mCombo"));
        assertEquals("2", text(game, "mComboText"));
        assertEquals(6, GameData.getInstance().bestscore);
        // The goal text drifts up and fades during its first second, is hidden by 2.1 seconds, and
        // has its alpha reset to 1.
        final float y = goalText.getY();
        idle(1);
        assertTrue(goalText.getY() > y);
        assertTrue(goalText.getAlpha() < 1);
        idle(1.1);
        assertFalse(goalText.isVisible());
        assertEquals(1, goalText.getAlpha(), 0);
        // The combo is still shown 1.2 seconds later and gone after another 0.7 seconds, with its
        // counter back at 0.
        idle(1.2);
        assertTrue(shown(game, "mCombo"));
        idle(0.7);
        assertFalse(shown(game, "mCombo"));
        assertEquals(0, (int) get(game, "mComboCounter"));
    }

    @Test
    public void theClockCountsDownAndAtZeroAMetTargetStartsTheNextStageAndAMissedOneLoses() {
        final GameScene game = play();
        idle(10);
        assertEquals("50", text(game, "mTimeText"));
        // Setting the score to the stage 1 target of 30 turns the clock's end into a win, so stage
        // 2 starts with a target of 70.
        GameData.getInstance().score = 30;
        idle(50);
        assertEquals("2", text(game, "mStageHUDText"));
        assertEquals("70", text(game, "mTargetHUDText"));
        // 5.6 seconds cover the new stage's intro and countdown, after which its clock shows 80.
        // Without 70 points in those 80 seconds, the round is lost.
        idle(5.6);
        assertEquals("80", text(game, "mTimeText"));
        assertFalse(shown(game, "boardMenu"));
        idle(80);
        assertTrue(shown(game, "boardMenu"));
        assertTrue(shown(game, "restartMenu"));
    }

    @Test
    public void gameOverStampsFailBreaksTheBoardShakesTheCameraAndSavesTheBest() {
        final GameScene game = play();
        // A best of 12 is above this round's score of 0, so the saved best must stay 12.
        GameData.getInstance().bestscore = 12;
        until(() -> shown(game, "boardMenu"), 61);
        assertTrue(shown(game, "restartMenu"));
        assertFalse(shown(game, "nextMenu"));
        assertEquals(12, PreferenceManager.getDefaultSharedPreferences(activity).getInt("bestscore", 0));
        final Sprite fail = get(game, "mFailed");
        final Sprite board = get(game, "boardMenu");
        // At 0.35 seconds the FAIL stamp has landed at x 200, the board has faded to alpha 0, and
        // the camera is off its rest centre (500, 300), which means it is shaking.
        idle(0.35);
        assertEquals(200, fail.getX(), 0.01);
        assertEquals(0, board.getAlpha(), 0);
        assertTrue(ResourcesManager.getInstance().camera.getCenterX() != 500 || ResourcesManager.getInstance().camera.getCenterY() != 300);
        final Sprite left = get(game, "boardleftSprite");
        final Sprite right = get(game, "boardrightSprite");
        // One second later the board's halves have moved apart, the camera is back at x 500, and
        // an ad has shown: either a banner or the first interstitial.
        idle(1);
        assertTrue(left.getX() < 400 && right.getX() > 600);
        assertEquals(500, ResourcesManager.getInstance().camera.getCenterX(), 0);
        assertTrue(activity.bannerAd.isShowing() || activity.interstitialAd.getShowCount() == 1);
    }

    @Test
    public void backPausesPlayAndBackAgainResumesWithoutCountingThePause() {
        final GameScene game = play();
        idle(5);
        back();
        assertTrue(shown(game, "boardMenu"));
        assertEquals("PAUSE", text(game, "mBoardLine1Text"));
        assertTrue(shown(game, "restartMenu"));
        final Ball ball = ((ArrayList<Ball>) get(game, "mBalls")).get(1);
        final float y = ball.getY();
        // Ten paused seconds move neither the waiting ball nor the clock.
        idle(10);
        assertEquals(y, ball.getY(), 0);
        assertEquals("55", text(game, "mTimeText"));
        back();
        assertFalse(shown(game, "boardMenu"));
        // After resuming, 5.1 seconds take the clock from 55 to 50, so the paused time was not
        // counted.
        idle(5.1);
        assertEquals("50", text(game, "mTimeText"));
    }

    @Test
    public void restartPlaysLevelOneAgainFromNoScore() {
        final GameScene game = play();
        // Score 8 and level 3 are set so the restart can be seen to clear them: it starts level 1
        // from a score of 0.
        GameData.getInstance().score = 8;
        GameData.getInstance().setCurrentlevel(3);
        back();
        tap(600, 300);
        assertNotSame(game, scene());
        assertEquals(0, score());
        assertEquals(1, (int) get(scene(), "mLevel"));
    }

    @Test
    public void restartDuringTheCountdownLeavesTheOldRoundsTimersBehind() {
        idle(2.1);
        tap(350, 210);
        final GameScene game = (GameScene) scene();
        // The restart comes two seconds into the countdown, and the new round must still reach its
        // waiting ball after its own 5.6-second intro.
        idle(2);
        back();
        tap(600, 300);
        assertNotSame(game, scene());
        idle(5.6);
        assertTrue(shown(scene(), "mStaticSprite"));
    }

    @Test
    public void exitSavesTheSettingsAndGoesBackToTheMenuWithTheBanner() {
        play();
        tap(960, 560);
        back();
        // From the pause board, (400, 300) leads to the menu, which shows the banner; by then the
        // music setting has been saved.
        tap(400, 300);
        assertTrue(scene() instanceof MainMenuScene);
        assertTrue(activity.bannerAd.isShowing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).contains("music"));
    }

    @Test
    public void aWonRoundShowsNextSavesStatsUnlocksAndShowsAdsByLevel() {
        final GameScene game = play();
        // roundWon is called directly, without playing the round out.
        game.roundWon();
        assertTrue(shown(game, "nextMenu"));
        assertFalse(shown(game, "restartMenu"));
        assertEquals(2, GameData.getInstance().getCurrentLevel());
        assertTrue(activity.bannerAd.isShowing());
        // The stats saved for level 1 hold 0 attempts.
        assertEquals(0, (int) new Stats(activity, "stats_data", "").readObject(activity).attempts.get(1));
        idle(0.1);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).contains("music"));
        // (600, 225) loads level 2, and winning that level shows the first interstitial 0.9
        // seconds later.
        tap(600, 225);
        final GameScene next = (GameScene) scene();
        assertEquals(2, (int) get(next, "mLevel"));
        next.roundWon();
        idle(0.9);
        assertEquals(1, activity.interstitialAd.getShowCount());
        assertEquals(3, GameData.getInstance().getCurrentLevel());
    }

    @Test
    public void levelFourteenUnlocksNothingAndNextPlaysItAgain() {
        // 14 is MAXLEVELS: a win keeps the level at 14, and next replays it.
        GameData.getInstance().setCurrentlevel(14);
        final GameScene game = play();
        game.roundWon();
        assertEquals(14, GameData.getInstance().getCurrentLevel());
        tap(600, 225);
        assertNotSame(game, scene());
        assertEquals(14, (int) get(scene(), "mLevel"));
    }

    /** A ball dropped at the given speed on a body of the given type, far from the level. */
    private static void impact(GameScene game, String type, float speed, float x) {
        final HashMap<String, String> target = new HashMap<>();
        target.put("type", type);
        // The rectangle serves only to give the box its place and size.
        PhysicsFactory.createBoxBody(game.mPhysicsWorld, new Rectangle(x, 0, 64, 32, null),
                BodyType.StaticBody, GameScene.STATIC_FIXTURE_DEF).setUserData(target);
        final HashMap<String, String> ball = new HashMap<>();
        ball.put("type", "ball");
        // The ball's centre is at 42 pixels, so its bottom edge at 26 sits 10 pixels above the
        // box's top at 16, and it hits the box within the 0.1-second idle.
        final Body body = PhysicsFactory.createCircleBody(game.mPhysicsWorld, new Rectangle(x, 42, 32, 32, null),
                BodyType.DynamicBody, GameScene.OBJECT_FIXTURE_DEF);
        body.setUserData(ball);
        body.setLinearVelocity(0, -speed);
        idle(0.1);
    }

    @Test
    public void impactsAbove8PlayTheirSoundLouderWithForceUpTo10() {
        final GameScene game = play();
        final String[] types = {"wall", "ban", "net"};
        final Sound[] sounds = {SFXManager.mBounceSound, SFXManager.mRimSound, SFXManager.mHitNetSound};
        for (int i = 0; i < 3; i++) {
            // Each impact is placed further left so no body from an earlier one is in the way. At
            // 6 m/s no sound plays; at 14 m/s the type's sound plays at volume 0.82.
            impact(game, types[i], 6, -2000 - 300 * i);
            assertFalse(types[i], sounds[i].isPlaying());
            impact(game, types[i], 14, -4000 - 300 * i);
            assertTrue(types[i], sounds[i].isPlaying());
            assertEquals(0.82f, sounds[i].getVolume(), 0.001);
            sounds[i].stop();
        }
        // With sounds muted, the same hit stays silent.
        SFXManager.setSoundMuted(true);
        impact(game, "wall", 14, -6000);
        assertFalse(SFXManager.mBounceSound.isPlaying());
    }

    @Test
    public void theLevelBuildsEachObjectTypeAndAnObjectsOwnTypeWins() {
        final GameScene game = play();
        assertEquals(new Vector2(505, 495), game.mPaths.get("bird"));
        assertEquals(200, game.shootRectangle.getX(), 0);
        assertEquals(745, game.mNetfront.getX(), 2);
        assertEquals(860, game.mNetback.getX(), 2);
        // Box2D positions are in metres, pixels divided by 32, so the wall at (995, 300) pixels
        // sits at (995/32, 300/32).
        assertEquals(new Vector2(995 / 32f, 300 / 32f), game.mWallBody.getPosition());
        idle(3);
        assertEquals(890, game.mGoalRectangle.getX(), 2);
        assertEquals(400, game.mGoalRectangle.getY(), 2);
        boolean platform = false;
        // The scene's first child is walked as the level layer. Each platform-region sprite
        // overwrites the flag, so the last one found must be at (70, 550) and turned 15 degrees.
        final Entity layer = (Entity) game.getFirstChild();
        for (int i = 0; i < layer.getChildCount(); i++) {
            final IEntity child = layer.getChildByIndex(i);
            if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == ResourcesManager.getInstance().mPlatformRegion) {
                platform = child.getX() == 70 && child.getY() == 550 && Math.abs(child.getRotation() - 15) < 0.01;
            }
        }
        assertTrue(platform);
    }

    @Test
    public void thePoolsHandOutSpritesAndTakeThemBackHiddenAndFrozen() {
        final GameScene game = play();
        // A plain pool attaches its sprites to the given scene. A recycled sprite is hidden,
        // frozen and parked at x -1000, and the next obtain hands back that same sprite, shown and
        // updating again.
        final SpritePool pool = new SpritePool(ResourcesManager.getInstance().mBallRegion, activity, game);
        final Sprite sprite = pool.ObtainSprite(100, 200);
        assertSame(game, sprite.getParent());
        assertTrue(sprite.isVisible() && sprite.getX() == 100 && sprite.getY() == 200);
        pool.recyclePoolItem(sprite);
        assertTrue(!sprite.isVisible() && sprite.isIgnoreUpdate() && sprite.getX() == -1000);
        assertSame(sprite, pool.ObtainSprite(5, 6));
        assertTrue(sprite.isVisible() && !sprite.isIgnoreUpdate());

        // The bird pool attaches birds to the scene's last child. After 0.12 seconds the animation
        // has reached frame 1, and a recycled bird is parked at x -200.
        final BirdSpritePool birds = new BirdSpritePool(ResourcesManager.getInstance().soundMenuRegion, activity, game);
        final Bird bird = birds.obtainBirdSprite(300, 400);
        assertSame(game.getLastChild(), bird.getParent());
        assertTrue(bird.isVisible() && bird.getX() == 300 && bird.getY() == 400);
        idle(0.12);
        assertEquals(1, bird.getCurrentTileIndex());
        birds.recyclePoolItem(bird);
        assertTrue(!bird.isVisible() && bird.isIgnoreUpdate() && bird.getX() == -200);
    }
}
