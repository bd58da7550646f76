/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.opengl.texture;

/** Would track GPU textures; here only passed to atlases. */
public class TextureManager {
}
