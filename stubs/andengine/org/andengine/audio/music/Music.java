/* Stand-in for AndEngine (no registry serves it): keeps state, plays nothing. */
package org.andengine.audio.music;

/** A music track; play() leaves it playing until pause(). */
public class Music {
    private boolean mPlaying;
    private boolean mLooping;

    public void play() {
        mPlaying = true;
    }

    public void pause() {
        mPlaying = false;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void setLooping(final boolean pLooping) {
        mLooping = pLooping;
    }
}
