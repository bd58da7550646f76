/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;

import org.andengine.opengl.texture.ITexture;

/** Creates fonts from TrueType/OpenType assets. */
public class FontFactory {
    private static String sAssetBasePath = "";

    public static void setAssetBasePath(final String pAssetBasePath) {
        sAssetBasePath = pAssetBasePath;
    }

    /** The asset must exist and start like a TrueType/OpenType file (0x00010000, "OTTO" or "true"). */
    public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
        final String path = sAssetBasePath + pAssetPath;
        final int tag;
        try (DataInputStream in = new DataInputStream(pAssetManager.open(path))) {
            tag = in.readInt();
        } catch (final IOException e) {
            throw new IllegalArgumentException("Could not read font asset " + path, e);
        }
        if (tag != 0x00010000 && tag != 0x4F54544F && tag != 0x74727565) {
            throw new IllegalArgumentException("Not a TrueType/OpenType font: " + path);
        }
        return new Font(pTexture, pSize);
    }
}
