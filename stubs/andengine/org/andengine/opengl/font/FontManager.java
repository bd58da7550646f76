/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.opengl.font;

/** Would track fonts; here only passed to the factory. */
public class FontManager {
}
