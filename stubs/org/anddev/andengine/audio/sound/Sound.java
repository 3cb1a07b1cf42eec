// Stand-in for AndEngine's sound: its state, loop count and how often it was played; no audio out.
package org.anddev.andengine.audio.sound;

import org.anddev.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
	private final SoundManager mSoundManager;
	private int mLoopCount, mPlayCount;

	Sound(SoundManager pSoundManager) {
		mSoundManager = pSoundManager;
		pSoundManager.add(this);
	}

	public int getPlayCount() { return mPlayCount; }
	public void setLoopCount(int pLoopCount) { mLoopCount = pLoopCount; }

	@Override
	public void play() {
		super.play();
		mPlayCount++;
	}

	public void release() {
		stop();
		mSoundManager.remove(this);
	}
}
