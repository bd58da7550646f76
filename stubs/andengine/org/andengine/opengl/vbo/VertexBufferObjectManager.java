/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.opengl.vbo;

/** Would manage GPU vertex buffers; here only passed around. */
public class VertexBufferObjectManager {
}
