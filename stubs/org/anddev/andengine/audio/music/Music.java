// Stand-in for AndEngine's music: its state only; no audio out.
package org.anddev.andengine.audio.music;

import org.anddev.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
	private final MusicManager mMusicManager;

	Music(MusicManager pMusicManager) {
		mMusicManager = pMusicManager;
		pMusicManager.add(this);
	}

	public void release() {
		stop();
		mMusicManager.remove(this);
	}
}
