/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** A scene fixed to the camera, in camera coordinates; it gets touches before the scene. */
public class HUD extends Scene {
}
