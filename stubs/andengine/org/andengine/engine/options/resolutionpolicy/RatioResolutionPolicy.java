/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.engine.options.resolutionpolicy;

/** Keeps the camera's ratio on screen; the stand-in stretches the camera over the view instead. */
public class RatioResolutionPolicy implements IResolutionPolicy {
    public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
    }
}
