/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
