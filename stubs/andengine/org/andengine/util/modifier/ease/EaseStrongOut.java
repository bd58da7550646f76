/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.util.modifier.ease;

/** Fast, then slowing: 1 - (1 - t)^5. */
public class EaseStrongOut implements IEaseFunction {
    private static final EaseStrongOut INSTANCE = new EaseStrongOut();

    public static EaseStrongOut getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final float t = pSecondsElapsed / pDuration;
        return 1 - (float) Math.pow(1 - t, 5);
    }
}
