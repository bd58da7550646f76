/* Stand-in for AndEngine (no registry serves it): keeps state, plays nothing. */
package org.andengine.audio.sound;

/** Would manage sound playback; here only passed to the factory. */
public class SoundManager {
}
