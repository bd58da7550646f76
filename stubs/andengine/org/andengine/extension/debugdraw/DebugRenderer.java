/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.extension.debugdraw;

import org.andengine.entity.Entity;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Would outline the world's bodies; keeps the world only. */
public class DebugRenderer extends Entity {
    protected final PhysicsWorld mPhysicsWorld;

    public DebugRenderer(final PhysicsWorld pPhysicsWorld, final VertexBufferObjectManager pVertexBufferObjectManager) {
        mPhysicsWorld = pPhysicsWorld;
    }
}
