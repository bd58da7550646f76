/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
    void onTimePassed(TimerHandler pTimerHandler);
}
