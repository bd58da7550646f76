/*
 * Drives the main menu the way a player would and checks what each control leaves behind: the
 * splash giving way to the menu and its bouncing ball, the sound switch, the PLAY button, the exit
 * board, and the saved preferences that a second activity reads back. Each test first idles 2.1 s,
 * after which the first test shows the menu is up. Taps are given in the 1000x600 camera's
 * coordinates, which GameTestBase turns into view pixels.
 */
package com.talrotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.talrotor.base.GameData;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.manager.SFXManager;
import com.talrotor.scene.GameScene;
import com.talrotor.scene.MainMenuScene;
import com.talrotor.scene.SplashScene;
import com.talrotor.tiledmap.ADboard;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class MenuTest extends GameTestBase {

    @Test
    public void startShowsTheSplashThenTheMenuWhoseBallBouncesOnTheFloor() {
        assertTrue(scene() instanceof SplashScene);
        idle(2.1);
        assertTrue(scene() instanceof MainMenuScene);
        final Sprite ball = get(scene(), "ball");
        float lowest = Float.MAX_VALUE;
        float highest = 0;
        boolean bounced = false;
        float last = ball.getY();
        boolean falling = false;
        // Samples 320 frames of 16 ms, about 5.1 s. A bounce is a frame whose y rises right after
        // a frame where it fell. Frames where x is not above 0 count toward neither the bounce nor
        // the lowest point; they still count toward the highest.
        for (int frame = 0; frame < 320; frame++) {
            idle(0.016);
            highest = Math.max(highest, ball.getY());
            if (ball.getX() > 0) {
                lowest = Math.min(lowest, ball.getY());
            }
            bounced |= falling && ball.getY() > last && ball.getX() > 0;
            falling = ball.getY() < last;
            last = ball.getY();
        }
        assertTrue("thrown high", highest > 300);
        assertTrue("bounced", bounced);
        // at most one frame (up to 12 px) away from touching the floor's top (75) at its radius (20)
        assertEquals(101, lowest, 7);
    }

    @Test
    public void theSoundSwitchMutesAndUnmutesAndIsKeptWhenSaved() {
        idle(2.1);
        final AnimatedSprite soundMenu = get(scene(), "soundMenu");
        assertTrue(SFXManager.mMusic.isPlaying());
        // The tap at (960, 560), near the top-right corner, is the sound switch: tile 1 goes with
        // the music paused and tile 0 with it playing.
        tap(960, 560);
        assertEquals(1, soundMenu.getCurrentTileIndex());
        assertFalse(SFXManager.mMusic.isPlaying());
        // While muted, playsBang leaves the bang sound stopped, so the switch silences effects as
        // well as music.
        SFXManager.playsBang(1, 1);
        assertFalse(SFXManager.mBangSound.isPlaying());
        tap(960, 560);
        assertEquals(0, soundMenu.getCurrentTileIndex());
        assertTrue(SFXManager.mMusic.isPlaying());
        // This third tap mutes again, so it is the muted state that has to be kept.
        tap(960, 560);
        // The 0.1 s idle lets the main looper handle message 1 before PLAY is tapped.
        activity.data.sendEmptyMessage(1);
        idle(0.1);
        // a new menu: from the game scene back to it
        tap(350, 210);
        idle(6);
        // Back in the game scene, then a tap at (400, 300), returns to a main menu that is built
        // anew. That menu's switch must still show tile 1, and GameData's music switch must be
        // off.
        back();
        tap(400, 300);
        assertTrue(scene() instanceof MainMenuScene);
        assertEquals(1, ((AnimatedSprite) get(scene(), "soundMenu")).getCurrentTileIndex());
        assertFalse(GameData.getInstance().getmMusicSwitch());
    }

    @Test
    public void playCountsTheStartHidesTheBannerLoadsAnInterstitialAndOpensLevelOne() {
        idle(2.1);
        // The banner is shown first so the test can see PLAY hide it.
        activity.showBannerAds();
        tap(350, 210);
        assertTrue(scene() instanceof GameScene);
        // PLAY counts the start both in GameData and in the default shared preferences, under the
        // key startcount.
        assertEquals(1, GameData.getInstance().startcount);
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("startcount", 0));
        assertFalse(activity.bannerAd.isShowing());
        assertTrue(activity.interstitialAd.isLoaded());
        // Chapter and level are private fields of the game scene, so they are read through get.
        assertEquals(1, (int) get(scene(), "mChapter"));
        assertEquals(1, (int) get(scene(), "mLevel"));
    }

    @Test
    public void exitAndBackShowTheBoardWhoseExitQuitsAndWhoseRestSlidesItAway() {
        idle(2.1);
        final ADboard board = get(scene(), "mADboard");
        // (650, 210) opens the board, which slides up to y 64 within 0.6 s. A tap at (100, 64) on
        // the board slides it back down to -64.
        tap(650, 210);
        idle(0.6);
        assertEquals(64, board.getY(), 0.01);
        tap(100, 64);
        idle(0.6);
        assertEquals(-64, board.getY(), 0.01);
        // The back key brings up the same board. The activity must still be running until the tap
        // at (500, 64) finishes it.
        back();
        idle(0.6);
        assertEquals(64, board.getY(), 0.01);
        assertFalse(activity.isFinishing());
        tap(500, 64);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewActivityReadsTheSavedSettingsRecordsAndStats() {
        idle(2.1);
        // Each value is saved first and only then cleared in memory, so the asserts after launch
        // pass only if the new activity reads the saved values back.
        GameData.getInstance().startcount = 3;
        GameData.getInstance().saveStartcount();
        GameData.getInstance().bestscore = 42;
        GameData.getInstance().saveBestScore();
        // As in the sound test, this tap mutes the music, so savePreferences stores it muted.
        tap(960, 560);
        activity.savePreferences();
        // After PLAY, GameData.sStats must show attempts 5 and time 1234 under key 3.
        new com.talrotor.base.Stats(activity, "stats_data", "").saveLevel(3, 5, 1234L);
        GameData.getInstance().startcount = 0;
        GameData.getInstance().bestscore = 0;
        SFXManager.setMusicMuted(false);

        // The second activity lives in the same process, so static state carries over. Only the
        // values reset just above show whether the saved ones were read.
        launch();
        idle(2.1);
        assertEquals(3, GameData.getInstance().startcount);
        assertEquals(42, GameData.getInstance().bestscore);
        assertTrue(SFXManager.isMusicMuted());
        assertEquals(1, ((AnimatedSprite) get(scene(), "soundMenu")).getCurrentTileIndex());
        tap(350, 210);
        assertEquals(5, (int) GameData.sStats.attempts.get(3));
        assertEquals(1234L, (long) GameData.sStats.times.get(3));
        // ResourcesManager must now hold the second activity, not the one built in newProcess.
        assertEquals(ResourcesManager.getInstance().activity, activity);
    }
}
