/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.util.modifier;

/** Changes an item over time; onUpdate returns the seconds it used of those given. */
public interface IModifier<T> {
    float onUpdate(float pSecondsElapsed, T pItem);

    boolean isFinished();

    void reset();

    interface IModifierListener<T> {
        void onModifierStarted(IModifier<T> pModifier, T pItem);

        void onModifierFinished(IModifier<T> pModifier, T pItem);
    }
}
