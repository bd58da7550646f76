/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.entity.modifier;

/** Only its Path type is used: the game keeps a path field and never moves along it. */
public class PathModifier {
    public static class Path {
    }
}
