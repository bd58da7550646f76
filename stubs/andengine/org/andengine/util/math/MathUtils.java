/* Stand-in for AndEngine (no registry serves it): plain math helpers. */
package org.andengine.util.math;

public class MathUtils {
    public static float degToRad(final float pDegree) {
        return pDegree * (float) (Math.PI / 180);
    }

    public static float radToDeg(final float pRad) {
        return pRad * (float) (180 / Math.PI);
    }

    /** A random number in [pMin, pMax). */
    public static float random(final float pMin, final float pMax) {
        return pMin + (float) Math.random() * (pMax - pMin);
    }
}
