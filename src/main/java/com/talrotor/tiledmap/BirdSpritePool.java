/*
 * Reuses Bird sprites through an AndEngine GenericPool instead of creating one for each spawn. A
 * new bird is built with its own copy of the texture region and attached to the scene's last child
 * once, at allocation. Recycling hides it, parks it at (-200, -200) and stops its updates, but
 * leaves it attached. obtainBirdSprite takes a bird from the pool, wakes it and starts its
 * animation at the requested point.
 */
package com.talrotor.tiledmap;

import com.basketballmachine.activity.GameActivity;
import com.talrotor.base.BaseScene;
import com.talrotor.manager.ResourcesManager;
import com.talrotor.scene.GameScene;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class BirdSpritePool extends GenericPool<Bird>{
    private ITiledTextureRegion mTextureRegion;
    private BaseScene mScene;
    /* ---------------------
     * CONSTRUCTORS
     * --------------------- */
    public BirdSpritePool(ITiledTextureRegion pTextureRegion, GameActivity pParent, GameScene pScene) {
        super();
        // A null region is rejected at construction, since every allocated bird draws from it.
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
        final Bird bird = super.obtainPoolItem();
        bird.reset();
        return bird;
    }

    @Override
    public synchronized void recyclePoolItem (Bird bird) {
        // Parking a recycled bird off-screen with updates ignored and modifiers cleared stops it
        // from moving or drawing while it waits in the pool.
        bird.setVisible(false);
        bird.setPosition(-200, -200);
        bird.setIgnoreUpdate(true);
        bird.clearEntityModifiers();

        super.recyclePoolItem(bird);
    }

    @Override
    protected Bird onAllocatePoolItem() {
        final Bird bird = new Bird(0, 0, mTextureRegion.deepCopy(), ResourcesManager.getInstance().vbom);

        bird.setCullingEnabled(true);

        // Attaching happens only here, at allocation, so a bird obtained again is already in the
        // scene.
        mScene.getLastChild().attachChild(bird);

        return bird;
    }

    public Bird obtainBirdSprite(final float pX, final float pY) {
        Bird bird = obtainPoolItem();

        bird.setIgnoreUpdate(false);
        bird.setVisible(true);

        bird.renewTime();
        bird.restDead();
        // Loops the animation at 100 ms per frame.
        bird.animate(100, true);
        bird.setPosition(pX, pY);

        return bird;
    }
    /* ---------------------
     * DATA
     * --------------------- */
    protected final GameActivity mParent;
}
