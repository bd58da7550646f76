/* Stand-in for AndEngine (no registry serves it): keeps state, plays nothing. */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/** Creates music from assets. */
public class MusicFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    /** Throws IOException when the asset is missing. */
    public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
        pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
        return new Music();
    }
}
