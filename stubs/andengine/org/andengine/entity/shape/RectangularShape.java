/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

/** A sized entity that can be touched and can collide with another one. */
public abstract class RectangularShape extends Entity implements ITouchArea {
    public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    /** Whether the point, in scene coordinates, lies on the shape. */
    @Override
    public boolean contains(final float pX, final float pY) {
        final float[] local = convertSceneToLocalCoordinates(pX, pY);
        return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
    }

    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        return false;
    }

    /** Whether the scaled bounds of both shapes overlap in scene coordinates. */
    public boolean collidesWith(final RectangularShape pOtherShape) {
        final float[] center = getSceneCenterCoordinates();
        final float[] otherCenter = pOtherShape.getSceneCenterCoordinates();
        return Math.abs(center[0] - otherCenter[0]) <= (mWidth * getScaleX() + pOtherShape.mWidth * pOtherShape.getScaleX()) * 0.5f
                && Math.abs(center[1] - otherCenter[1]) <= (mHeight * getScaleY() + pOtherShape.mHeight * pOtherShape.getScaleY()) * 0.5f;
    }
}
