/* Stand-in for the game's ad network: shows nothing and records its state. */
package adnetwork;

/** A full-screen ad: each load() allows one show(). */
public class InterstitialAd {
    private boolean mLoaded;
    private int mShowCount;

    public void load() {
        mLoaded = true;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /** Shows only when loaded; the ad is then no longer loaded. */
    public void show() {
        if (mLoaded) {
            mLoaded = false;
            mShowCount++;
        }
    }

    public int getShowCount() {
        return mShowCount;
    }
}
