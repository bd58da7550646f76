package com.talrotor.tiledmap;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A flying bird: it notes when it appears and whether it has been hit.
 */
public class Bird extends AnimatedSprite {

    private long mAppearTime;
    private boolean mDead;

    public Bird(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vbom) {
        super(pX, pY, pTiledTextureRegion, vbom);
    }

    public void renewTime() {
        mAppearTime = System.currentTimeMillis();
    }

    public void restDead() {
        mDead = false;
    }
}
