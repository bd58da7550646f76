/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/** Creates regions from PNG assets, sized by the PNG header, and adds them to atlases. */
public class BitmapTextureAtlasTextureRegionFactory {
    private static String sAssetBasePath = "";

    /** pAssetBasePath must end with '/' or be empty. */
    public static void setAssetBasePath(final String pAssetBasePath) {
        if (!pAssetBasePath.isEmpty() && !pAssetBasePath.endsWith("/")) {
            throw new IllegalArgumentException("pAssetBasePath must end with '/' or be empty: " + pAssetBasePath);
        }
        sAssetBasePath = pAssetBasePath;
    }

    /** Places the image at pTextureX, pTextureY; it must lie within the atlas. */
    public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
        final IBitmapTextureAtlasSource source = createSource(pContext, pAssetPath);
        if (pTextureX + source.getTextureWidth() > pBitmapTextureAtlas.getWidth() || pTextureY + source.getTextureHeight() > pBitmapTextureAtlas.getHeight()) {
            throw new IllegalArgumentException(pAssetPath + " at " + pTextureX + "," + pTextureY + " exceeds the " + pBitmapTextureAtlas.getWidth() + "x" + pBitmapTextureAtlas.getHeight() + " atlas.");
        }
        pBitmapTextureAtlas.mSources.add(source);
        return new TextureRegion(source.getTextureWidth(), source.getTextureHeight());
    }

    /** Adds the image to the atlas, to be placed by its build(). */
    public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath) {
        final IBitmapTextureAtlasSource source = createSource(pContext, pAssetPath);
        pBuildableBitmapTextureAtlas.mSources.add(source);
        return new TextureRegion(source.getTextureWidth(), source.getTextureHeight());
    }

    /** As createFromAsset, the image cut into pTileColumns x pTileRows tiles. */
    public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows) {
        final IBitmapTextureAtlasSource source = createSource(pContext, pAssetPath);
        pBuildableBitmapTextureAtlas.mSources.add(source);
        return new TiledTextureRegion(pTileColumns, pTileRows, source.getTextureWidth(), source.getTextureHeight());
    }

    /** Reads the width and height from the PNG's IHDR chunk (bytes 16..23). */
    private static IBitmapTextureAtlasSource createSource(final Context pContext, final String pAssetPath) {
        final String path = sAssetBasePath + pAssetPath;
        final int width;
        final int height;
        try (DataInputStream in = new DataInputStream(pContext.getAssets().open(path))) {
            final byte[] head = new byte[16];
            in.readFully(head);
            if (!"IHDR".equals(new String(head, 12, 4, StandardCharsets.US_ASCII))) {
                throw new IOException("not a PNG");
            }
            width = in.readInt();
            height = in.readInt();
        } catch (final IOException e) {
            throw new IllegalArgumentException("Could not read PNG asset " + path, e);
        }
        return new IBitmapTextureAtlasSource() {
            @Override
            public int getTextureWidth() {
                return width;
            }

            @Override
            public int getTextureHeight() {
                return height;
            }
        };
    }
}
