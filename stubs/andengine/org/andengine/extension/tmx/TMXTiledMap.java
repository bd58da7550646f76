/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.extension.tmx;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** The map's tile layers and object groups, in file order. */
public class TMXTiledMap {
    private final ArrayList<TMXLayer> mTMXLayers = new ArrayList<>();
    private final ArrayList<TMXObjectGroup> mTMXObjectGroups = new ArrayList<>();

    TMXTiledMap(final Element pMap) {
        final float tileWidth = number(pMap, "tilewidth");
        final float tileHeight = number(pMap, "tileheight");
        for (final Element layer : children(pMap, "layer")) {
            mTMXLayers.add(new TMXLayer(number(layer, "width") * tileWidth, number(layer, "height") * tileHeight));
        }
        for (final Element group : children(pMap, "objectgroup")) {
            mTMXObjectGroups.add(new TMXObjectGroup(group));
        }
    }

    public ArrayList<TMXLayer> getTMXLayers() {
        return mTMXLayers;
    }

    public ArrayList<TMXObjectGroup> getTMXObjectGroups() {
        return mTMXObjectGroups;
    }

    /** The attribute as a number; 0 when absent. */
    static float number(final Element pElement, final String pName) {
        final String value = pElement.getAttribute(pName);
        return value.isEmpty() ? 0 : Float.parseFloat(value);
    }

    /** The direct child elements with that tag. */
    static ArrayList<Element> children(final Element pElement, final String pTag) {
        final ArrayList<Element> children = new ArrayList<>();
        for (Node node = pElement.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && pTag.equals(node.getNodeName())) {
                children.add((Element) node);
            }
        }
        return children;
    }
}
