/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * A node of the scene tree. Its position is its centre in its parent's coordinates, whose origin
 * is the parent's bottom-left corner; y points up.
 */
public interface IEntity {
    float getX();

    float getY();

    void setPosition(float pX, float pY);

    float getWidth();

    float getHeight();

    float getScaleX();

    float getScaleY();

    void setScale(float pScale);

    float getRotation();

    void setRotation(float pRotation);

    float getAlpha();

    void setAlpha(float pAlpha);

    boolean isVisible();

    void setVisible(boolean pVisible);

    void setBlendFunction(int pSourceBlendFunction, int pDestinationBlendFunction);

    int getZIndex();

    IEntity getParent();

    void setParent(IEntity pParent);

    void attachChild(IEntity pEntity);

    boolean detachChild(IEntity pEntity);

    boolean detachSelf();

    void detachChildren();

    int getChildCount();

    IEntity getChildByIndex(int pIndex);

    float[] convertLocalToSceneCoordinates(float pX, float pY);

    float[] getSceneCenterCoordinates();

    void registerEntityModifier(IEntityModifier pEntityModifier);

    void registerUpdateHandler(IUpdateHandler pUpdateHandler);

    void unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

    void onUpdate(float pSecondsElapsed);
}
