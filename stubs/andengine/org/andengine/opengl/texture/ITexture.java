/* Stand-in for AndEngine (no registry serves it): keeps state, draws nothing. */
package org.andengine.opengl.texture;

/** A texture that can be loaded to and unloaded from the (absent) GPU. */
public interface ITexture {
    void load();

    void unload();

    boolean isLoadedToHardware();
}
