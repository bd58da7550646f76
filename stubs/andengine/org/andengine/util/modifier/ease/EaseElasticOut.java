/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.util.modifier.ease;

/** Overshoots and swings back to the end value. */
public class EaseElasticOut implements IEaseFunction {
    private static final EaseElasticOut INSTANCE = new EaseElasticOut();

    public static EaseElasticOut getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(final float pSecondsElapsed, final float pDuration) {
        final float t = pSecondsElapsed / pDuration;
        return t >= 1 ? 1 : 1 + (float) (Math.pow(2, -10 * t) * Math.sin((t - 0.075) * 2 * Math.PI / 0.3));
    }
}
