package com.talrotor.tiledmap;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A rope of sprites of one region laid end to end from one point to another, each turned along
 * the rope.
 */
public class SpriteChain extends Entity {

    private final Sprite[] mPieces;

    public SpriteChain(ITextureRegion pTextureRegion, int count, float x1, float y1, float x2, float y2,
                       VertexBufferObjectManager vbom) {
        mPieces = new Sprite[count];
        for (int i = 0; i < count; i++) {
            mPieces[i] = new Sprite(0, 0, pTextureRegion, vbom);
            attachChild(mPieces[i]);
        }
        setPosition(x1, y1, x2, y2);
    }

    /** Lays the pieces again, from (x1, y1) to (x2, y2). */
    public void setPosition(float x1, float y1, float x2, float y2) {
        final float rotation = (float) -Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
        for (int i = 0; i < mPieces.length; i++) {
            final float share = (i + 0.5f) / mPieces.length;
            mPieces[i].setPosition(x1 + (x2 - x1) * share, y1 + (y2 - y1) * share);
            mPieces[i].setRotation(rotation);
        }
    }
}
