/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.extension.tmx;

import java.util.ArrayList;

import org.w3c.dom.Element;

/** An object's box in pixels as in the file (y down), rounded, and its properties. */
public class TMXObject {
    private final int mX;
    private final int mY;
    private final int mWidth;
    private final int mHeight;
    private final ArrayList<TMXProperty> mTMXObjectProperties;

    TMXObject(final Element pObject) {
        mX = Math.round(TMXTiledMap.number(pObject, "x"));
        mY = Math.round(TMXTiledMap.number(pObject, "y"));
        mWidth = Math.round(TMXTiledMap.number(pObject, "width"));
        mHeight = Math.round(TMXTiledMap.number(pObject, "height"));
        mTMXObjectProperties = TMXProperty.parse(pObject);
    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public ArrayList<TMXProperty> getTMXObjectProperties() {
        return mTMXObjectProperties;
    }
}
