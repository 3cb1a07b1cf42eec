// Stand-in for AndEngine's music manager: keeps the music that is loaded.
package org.anddev.andengine.audio.music;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {
	private final List<Music> mMusics = new ArrayList<Music>();

	void add(Music pMusic) {
		mMusics.add(pMusic);
	}

	void remove(Music pMusic) {
		mMusics.remove(pMusic);
	}
}
