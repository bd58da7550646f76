package com.talrotor.tiledmap;

import com.basketballmachine.activity.GameActivity;
import com.talrotor.base.BaseScene;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.scene.GameScene;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Birds are attached to the scene's last child once, when allocated, and stay attached. Recycling
 * hides them instead of detaching them.
 */
public class BirdSpritePool extends GenericPool<Bird>{
    private ITiledTextureRegion mTextureRegion;
    private BaseScene mScene;
    /* ---------------------
     * CONSTRUCTORS
     * --------------------- */
    public BirdSpritePool(ITiledTextureRegion pTextureRegion, GameActivity pParent, GameScene pScene) {
        super();
        if(pTextureRegion == null)
            throw new IllegalArgumentException("The texture region must not be NULL");
        mTextureRegion = pTextureRegion;
        mParent = pParent;
        mScene = pScene;
    }

    /* ---------------------
     * METHODS
     * --------------------- */
    @Override
    public synchronized Bird obtainPoolItem () {
        final Bird bullet = super.obtainPoolItem();
        bullet.reset();
        return bullet;
    }

    @Override
    public synchronized void recyclePoolItem (Bird bullet) {
        // Hidden, moved off-screen, frozen and stripped of modifiers, so a pooled bird neither
        // draws nor moves.
        bullet.setVisible(false);
        bullet.setPosition(-200, -200);
        bullet.setIgnoreUpdate(true);
        bullet.clearEntityModifiers();

        super.recyclePoolItem(bullet);
    }

    @Override
    protected Bird onAllocatePoolItem() {
        // Each bird gets its own copy of the region, so its animation frame is independent of the
        // others.
        final Bird bullet = new Bird(0, 0, mTextureRegion.deepCopy(), ResourcesManager.getInstance().vbom);

        bullet.setCullingEnabled(true);

        mScene.getLastChild().attachChild(bullet);

        return bullet;
    }

    /**
     * Undoes what recycling set, restarts the looping animation at 100 ms per frame, then places
     * the bird.
     */
    public Bird obtainNinjaSprite(final float pX, final float pY) {
        Bird bs = obtainPoolItem();

        bs.setIgnoreUpdate(false);
        bs.setVisible(true);

        bs.renewTime();
        bs.restDead();
        bs.animate(100, true);
        bs.setPosition(pX, pY);

        return bs;
    }
    /* ---------------------
     * DATA
     * --------------------- */
    protected final GameActivity mParent;
}
