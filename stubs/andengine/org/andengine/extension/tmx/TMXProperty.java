/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.extension.tmx;

import java.util.ArrayList;

import org.w3c.dom.Element;

public class TMXProperty {
    private final String mName;
    private final String mValue;

    TMXProperty(final String pName, final String pValue) {
        mName = pName;
        mValue = pValue;
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    /** The element's <properties>, in file order; a value may also be the text of a <property>. */
    static ArrayList<TMXProperty> parse(final Element pElement) {
        final ArrayList<TMXProperty> properties = new ArrayList<>();
        for (final Element list : TMXTiledMap.children(pElement, "properties")) {
            for (final Element property : TMXTiledMap.children(list, "property")) {
                properties.add(new TMXProperty(property.getAttribute("name"),
                        property.hasAttribute("value") ? property.getAttribute("value") : property.getTextContent()));
            }
        }
        return properties;
    }
}
