/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.extension.tmx;

import java.util.ArrayList;

import org.w3c.dom.Element;

public class TMXObjectGroup {
    private final ArrayList<TMXProperty> mTMXObjectGroupProperties;
    private final ArrayList<TMXObject> mTMXObjects = new ArrayList<>();

    /**
     * Only properties and objects are read, not the group's name attribute, which AndEngine's
     * group keeps.
     */
    TMXObjectGroup(final Element pGroup) {
        mTMXObjectGroupProperties = TMXProperty.parse(pGroup);
        for (final Element object : TMXTiledMap.children(pGroup, "object")) {
            mTMXObjects.add(new TMXObject(object));
        }
    }

    public ArrayList<TMXProperty> getTMXObjectGroupProperties() {
        return mTMXObjectGroupProperties;
    }

    public ArrayList<TMXObject> getTMXObjects() {
        return mTMXObjects;
    }
}
