/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.util.modifier.ease;

/** Fast, then slowing exponentially. */
public class EaseExponentialOut implements IEaseFunction {
    private static final EaseExponentialOut INSTANCE = new EaseExponentialOut();

    public static EaseExponentialOut getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final float t = pSecondsElapsed / pDuration;
        return t >= 1 ? 1 : 1 - (float) Math.pow(2, -10 * t);
    }
}
