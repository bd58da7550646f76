/* Stand-in for the game's ad network: shows nothing and records its state. */
package adnetwork;

/** A banner that is either showing or hidden. */
public class BannerAd {
    private boolean mShowing;

    public void show() {
        mShowing = true;
    }

    public void hide() {
        mShowing = false;
    }

    public boolean isShowing() {
        return mShowing;
    }
}
