// Stand-in for the GLES1 AndEngine API (no registry serves it): keeps the sounds made.
package org.anddev.andengine.audio.sound;

import java.util.ArrayList;

public class SoundManager {
	private final ArrayList<Sound> mSounds = new ArrayList<Sound>();

	public void add(final Sound pSound) {
		this.mSounds.add(pSound);
	}

	public ArrayList<Sound> getSounds() {
		return this.mSounds;
	}
}
