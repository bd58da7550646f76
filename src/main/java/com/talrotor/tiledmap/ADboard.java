/*
 * A touchable rectangle holding a quit button. It moves only through slideTo, which both show()
 * and touches on the board use. init must be given the HUD so the button is attached and both
 * touch areas are registered.
 */
package com.talrotor.tiledmap;

import com.talrotor.manager.ResourcesManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The menu's board below the screen. show() slides it up into view; its exit control quits the
 * game, and a touch on the rest of it slides it back down.
 */
public class ADboard extends Rectangle {

    private static final float SLIDE_TIME = 0.5f;

    public ADboard(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager vbom) {
        super(pX, pY, pWidth, pHeight, vbom);
    }

    public void init(HUD hud) {
        final Sprite exitButton = new Sprite(getWidth() * 0.5f, getHeight() * 0.5f,
                ResourcesManager.getInstance().mExitButtonRegion, ResourcesManager.getInstance().vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    ResourcesManager.getInstance().activity.finish();
                }
                return true;
            }
        };
        attachChild(exitButton);
        // Registering the board as well as its button lets a release anywhere on the board slide
        // it away.
        hud.registerTouchArea(this);
        hud.registerTouchArea(exitButton);
    }

    public void show() {
        // With y pointing up, a centre at half the board's height puts its bottom edge at y 0.
        slideTo(getHeight() * 0.5f);
    }

    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionUp()) {
            // At minus half its height, the top edge sits at y 0, just out of view below.
            slideTo(-getHeight() * 0.5f);
        }
        return true;
    }

    private void slideTo(float y) {
        // Clearing first stops a slide that is still running, and the new slide starts from the
        // current position, so two quick taps never run competing moves.
        clearEntityModifiers();
        registerEntityModifier(new MoveModifier(SLIDE_TIME, getX(), getY(), getX(), y));
    }
}
