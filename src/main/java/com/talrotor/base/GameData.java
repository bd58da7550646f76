package com.talrotor.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.talrotor.manager.SFXManager;

/**
 * What the game keeps between scenes: the saved settings and records, the stage clock, and the
 * level that the game scene plays.
 */
public class GameData {

    /** Chapters, and levels in all: MAXLEVELS / MAXWORLDS levels a chapter. */
    public static final int MAXWORLDS = 1;
    public static final int MAXLEVELS = 14;

    public static Stats sStats;

    private static final GameData INSTANCE = new GameData();

    public int startcount;
    public int SelectedChapter;
    public int SelectedLevel;
    public int score;
    public int bestscore;
    public int countdown;
    public int starttime;
    public int temstarttime;
    public long mCountTime;

    private boolean mMusicSwitch = true;
    private int mCurrentLevel = 1;
    private SharedPreferences mPreferences;

    /** Reads the saved music switch, start count and best score, and applies the switch. */
    public void init(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        mMusicSwitch = mPreferences.getBoolean("music", true);
        startcount = mPreferences.getInt("startcount", 0);
        bestscore = mPreferences.getInt("bestscore", 0);
        SFXManager.setMusicMuted(!mMusicSwitch);
        SFXManager.setSoundMuted(!mMusicSwitch);
    }

    public boolean getmMusicSwitch() {
        return mMusicSwitch;
    }

    public void saveStartcount() {
        mPreferences.edit().putInt("startcount", startcount).apply();
    }

    public void saveBestScore() {
        mPreferences.edit().putInt("bestscore", bestscore).apply();
    }

    public int getCurrentLevel() {
        return mCurrentLevel;
    }

    public void setCurrentlevel(int level) {
        mCurrentLevel = level;
    }

    public void unlockNextLevel() {
        mCurrentLevel++;
    }

    public static GameData getInstance() {
        return INSTANCE;
    }
}
