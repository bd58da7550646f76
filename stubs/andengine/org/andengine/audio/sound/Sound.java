/* Stand-in for AndEngine (no registry serves it): keeps state, plays nothing. */
package org.andengine.audio.sound;

/** A sound effect; play() leaves it playing until stop(). */
public class Sound {
    private boolean mPlaying;
    private float mVolume = 1;
    private float mRate = 1;

    public void play() {
        mPlaying = true;
    }

    public void stop() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void setVolume(final float pVolume) {
        mVolume = pVolume;
    }

    public float getVolume() {
        return mVolume;
    }

    public void setRate(final float pRate) {
        mRate = pRate;
    }
}
