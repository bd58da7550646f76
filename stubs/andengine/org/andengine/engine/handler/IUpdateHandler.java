/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.engine.handler;

/** Called once a frame with the seconds since the last one. */
public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);

    void reset();
}
