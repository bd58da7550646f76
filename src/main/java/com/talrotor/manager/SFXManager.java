/*
 * Keeps the loaded sounds and music in static fields, along with two independent mute switches.
 * Every sound method goes through play(), which checks the sound switch; the music switch gates
 * only playMusic. GameData.init sets both switches from the one saved music setting, and
 * GameActivity writes the music switch back.
 */
package com.talrotor.manager;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;

/**
 * The game's sounds and its music, loaded by ResourcesManager.loadMenuAudio, and the switches
 * that mute them.
 */
public class SFXManager {

    public static Sound mBounceSound;
    public static Sound mRimSound;
    public static Sound mHitNetSound;
    public static Sound mBangSound;
    public static Sound mTimerSound;
    public static Sound mStartSound;
    public static Sound mBingoSound;
    public static Music mMusic;

    private static boolean mSoundMuted;
    private static boolean mMusicMuted;

    /**
     * Rate and volume are set on the shared Sound each time and stay until the next unmuted play
     * sets them again. The sound must already be loaded.
     */
    private static void play(Sound sound, float rate, float volume) {
        if (!mSoundMuted) {
            sound.setRate(rate);
            sound.setVolume(volume);
            sound.play();
        }
    }

    public static void playsBounceSound(float rate, float volume) {
        play(mBounceSound, rate, volume);
    }

    public static void playsRimSound(float rate, float volume) {
        play(mRimSound, rate, volume);
    }

    public static void playsHitNetSound(float rate, float volume) {
        play(mHitNetSound, rate, volume);
    }

    public static void playsBang(float rate, float volume) {
        play(mBangSound, rate, volume);
    }

    public static void playsTimerSound(float rate, float volume) {
        play(mTimerSound, rate, volume);
    }

    public static void playsStartSound(float rate, float volume) {
        play(mStartSound, rate, volume);
    }

    public static void playsBingoSound(float rate, float volume) {
        play(mBingoSound, rate, volume);
    }

    public static void setSoundMuted(boolean muted) {
        mSoundMuted = muted;
    }

    public static void setMusicMuted(boolean muted) {
        mMusicMuted = muted;
    }

    public static boolean isMusicMuted() {
        return mMusicMuted;
    }

    /**
     * Muting blocks only later starts, so music already playing keeps going. pauseMusic pauses it
     * whatever the switch says.
     */
    public static void playMusic() {
        if (!mMusicMuted) {
            mMusic.play();
        }
    }

    public static void pauseMusic() {
        mMusic.pause();
    }
}
