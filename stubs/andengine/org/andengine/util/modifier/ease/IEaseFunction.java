/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.util.modifier.ease;

/** Maps the time passed to the share (0 to 1) of the change done. */
public interface IEaseFunction {
    float getPercentage(float pSecondsElapsed, float pDuration);
}
