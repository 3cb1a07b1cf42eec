// Stand-in for AndEngine's audio entity: keeps the playing, paused and looping state; no audio out.
package org.anddev.andengine.audio;

public abstract class BaseAudioEntity {
	private boolean mPlaying, mPaused, mLooping;

	public boolean isPlaying() { return mPlaying; }
	public void setLooping(boolean pLooping) { mLooping = pLooping; }

	public void play() {
		mPlaying = true;
		mPaused = false;
	}

	public void pause() {
		if (mPlaying) {
			mPlaying = false;
			mPaused = true;
		}
	}

	public void resume() {
		if (mPaused) {
			play();
		}
	}

	public void stop() {
		mPlaying = false;
		mPaused = false;
	}
}
