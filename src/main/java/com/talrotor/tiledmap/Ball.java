package com.talrotor.tiledmap;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A ball of the game, with the goal rule's marks: waytouched once it passed the upper sensor,
 * goaltouched once it scored.
 */
public class Ball extends Sprite {

    public boolean waytouched;
    public boolean goaltouched;

    public Ball(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager vbom) {
        super(pX, pY, pTextureRegion, vbom);
    }
}
