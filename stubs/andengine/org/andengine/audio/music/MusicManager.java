/* Stand-in for AndEngine (no registry serves it): keeps state, plays nothing. */
package org.andengine.audio.music;

/** Would manage music playback; here only passed to the factory. */
public class MusicManager {
}
