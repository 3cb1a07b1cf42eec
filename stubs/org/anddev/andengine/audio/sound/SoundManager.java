// Stand-in for AndEngine's sound manager: keeps the sounds that are loaded.
package org.anddev.andengine.audio.sound;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {
	private final List<Sound> mSounds = new ArrayList<Sound>();

	void add(Sound pSound) {
		mSounds.add(pSound);
	}

	void remove(Sound pSound) {
		mSounds.remove(pSound);
	}
}
