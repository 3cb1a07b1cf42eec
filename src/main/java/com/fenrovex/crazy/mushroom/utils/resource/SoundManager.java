/*
 * Plays, pauses, stops and frees the game's audio, with each entry addressed by its index in the
 * shared soundsArray. An entry's type picks a Music for background tracks or a Sound for effects.
 * The object is created lazily on first play, so loadSound need not be called first. playSound
 * also checks the user's sound preference. releaseSound frees the object and clears the field, so
 * the next play loads it again. Entries whose type matches neither constant are ignored by every
 * method.
 */
package com.fenrovex.crazy.mushroom.utils.resource;

import com.fenrovex.crazy.mushroom.MainScreen;
import com.fenrovex.crazy.mushroom.utils.Definitions;
import com.fenrovex.crazy.mushroom.utils.ManagePreferences;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

public class SoundManager implements Definitions {
	public final static int BG_MUSIC = 0;
	public final static int EFFECT_MUSIC = 1;

	/**
	 * Starts with neither music nor sound set; only the field matching type is ever filled.
	 */
	public static class SoundRes {
		public String path;
		public Music music;
		public Sound sound;
		public int type;

		public SoundRes(String path, int type) {
			this.path = path;
			this.type = type;
			music = null;
			sound = null;
		}
	}

	public static void loadSound(MainScreen gameView, int pos) {
		if (soundsArray[pos].type == BG_MUSIC) {
			// If loading fails, the stack trace is printed and the field stays null.
			try {
				soundsArray[pos].music = MusicFactory.createMusicFromAsset(
						gameView.getmEngine().getMusicManager(),
						gameView.getContext(), soundsArray[pos].path);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else if (soundsArray[pos].type == EFFECT_MUSIC) {
			try {
				soundsArray[pos].sound = SoundFactory.createSoundFromAsset(
						gameView.getmEngine().getSoundManager(),
						gameView.getContext(), soundsArray[pos].path);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void playSound(MainScreen gameView, int pos, int loop) {

		if (soundsArray[pos].type == BG_MUSIC) {
			// With sound turned off in preferences, nothing is loaded or played.
			if(!ManagePreferences.getSound(gameView)) return;
			if (soundsArray[pos].music == null) {
				loadSound(gameView, pos);
			}
			// A loop of -1 means repeat forever; any other value plays the track once.
			if (loop == -1)
				soundsArray[pos].music.setLooping(true);
			else
				soundsArray[pos].music.setLooping(false);
			// Play is skipped while the track is already playing, so repeated calls leave a
			// running track alone.
			if (!soundsArray[pos].music.isPlaying())
				soundsArray[pos].music.play();
		} else if (soundsArray[pos].type == EFFECT_MUSIC) {
			if(!ManagePreferences.getSound(gameView)) return;
			
			if (soundsArray[pos].sound == null) {
				loadSound(gameView, pos);
			}
			// Unlike music, other loop values go to setLoopCount; for example, loop 2 sets a loop
			// count of 2. The effect plays on every call, even if it is already sounding.
			if (loop == -1)
				soundsArray[pos].sound.setLooping(true);
			else
				soundsArray[pos].sound.setLoopCount(loop);
			soundsArray[pos].sound.play();
		}
	}

	public static void pauseSound(int pos) {
		if (soundsArray[pos].type == BG_MUSIC) {
			// There is nothing to pause until the entry has been loaded.
			if (soundsArray[pos].music != null) {
				soundsArray[pos].music.pause();
			}
		} else if (soundsArray[pos].type == EFFECT_MUSIC) {
			if (soundsArray[pos].sound != null) {
				soundsArray[pos].sound.pause();
			}
		}
	}

	public static void stopSound(int pos) {
		if (soundsArray[pos].type == BG_MUSIC) {
			if (soundsArray[pos].music != null) {
				soundsArray[pos].music.stop();
			}
		} else if (soundsArray[pos].type == EFFECT_MUSIC) {
			if (soundsArray[pos].sound != null) {
				soundsArray[pos].sound.stop();
			}
		}
	}

	public static void resumeSound(int pos) {
		if (soundsArray[pos].type == BG_MUSIC) {
			if (soundsArray[pos].music != null) {
				soundsArray[pos].music.resume();
			}
		} else if (soundsArray[pos].type == EFFECT_MUSIC) {
			if (soundsArray[pos].sound != null) {
				soundsArray[pos].sound.resume();
			}
		}
	}

	public static void releaseSound(int pos) {
		if (soundsArray[pos].type == BG_MUSIC) {
			if (soundsArray[pos].music != null) {
				soundsArray[pos].music.stop();
				soundsArray[pos].music.release();
				soundsArray[pos].music = null;
			}
		} else if (soundsArray[pos].type == EFFECT_MUSIC) {
			if (soundsArray[pos].sound != null) {
				soundsArray[pos].sound.stop();
				soundsArray[pos].sound.release();
				soundsArray[pos].sound = null;
			}
		}
	}
}
