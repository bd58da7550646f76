/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

/** A tile layer as an entity of its size in pixels, its bottom-left at the origin; tiles are not kept. */
public class TMXLayer extends Entity {
    TMXLayer(final float pWidth, final float pHeight) {
        super(pWidth * 0.5f, pHeight * 0.5f, pWidth, pHeight);
    }
}
