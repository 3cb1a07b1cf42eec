/*
 * Drives the game's start menu with taps, back presses and lifecycle steps from GameTestBase, then
 * checks stored preferences, music state, started intents and the ad view. The tests rely on the
 * base having launched the game to its Menu screen. Buttons are hit by screen coordinates taken
 * from width() and height(), so moving a menu button means changing these taps. Music state is
 * read from the first entry of Definitions.soundsArray, and ManagePreferences is read straight
 * from the activity.
 */
package com.fenrovex.crazy.mushroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.Session;
import com.fenrovex.crazy.mushroom.utils.Definitions;
import com.fenrovex.crazy.mushroom.utils.ManagePreferences;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

public class MenuTest extends GameTestBase {
	/**
	 * Reads the visibility of the second child of the activity's content view. The tests take that
	 * child as the ad banner, so adding a view before it would shift the index.
	 */
	private int adVisibility() {
		return ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(1).getVisibility();
	}

	/**
	 * Slot 0 of soundsArray holds the music whose playing or paused state the tests check.
	 */
	private Music music() {
		return Definitions.soundsArray[0].music;
	}

	@Test
	public void firstRunStoresDefaultsAndSplashHandsOverToMenu() {
		assertTrue(game.getScreen() instanceof Menu);
		assertTrue(texts().contains("Crazy Mushroom"));
		assertTrue(ManagePreferences.getSound(game));
		// A first run leaves level 1 (index 0) open with score 0. Indexes 1 to 23 stay locked at
		// -1, the value StartGame prints as locked.
		assertEquals(0, ManagePreferences.getScoreOfState(game, 0));
		for (int i = 1; i < 24; i++) {
			assertEquals(-1, ManagePreferences.getScoreOfState(game, i));
		}
		assertTrue(music().isPlaying());
	}

	@Test
	public void playOpensLevelMap() {
		tap(width() / 2, height() / 2);
		assertTrue(game.getScreen() instanceof ChoiceMap);
	}

	@Test
	public void soundButtonTurnsSoundOffAndOn() {
		AnimatedSprite sound = (AnimatedSprite) scene().getTouchAreas().get(Menu.SOUND);
		tap(width() - 40, height() - 40);
		assertFalse(ManagePreferences.getSound(game));
		assertFalse(music().isPlaying());
		// Tile 1 is the sound-off image and tile 0 the sound-on image.
		assertEquals(1, sound.getCurrentTileIndex());

		// With sound off, the effects and music that the map asks for stay silent.
		int selectPlays = Definitions.soundsArray[1].sound.getPlayCount();
		tap(width() / 2, height() / 2);
		assertFalse(music().isPlaying());
		assertEquals(selectPlays, Definitions.soundsArray[1].sound.getPlayCount());
		back();

		// Fetched again after back(), so the check reads the sound sprite of the menu scene now
		// shown.
		sound = (AnimatedSprite) scene().getTouchAreas().get(Menu.SOUND);
		assertEquals(1, sound.getCurrentTileIndex());
		tap(width() - 40, height() - 40);
		assertTrue(ManagePreferences.getSound(game));
		assertTrue(music().isPlaying());
		assertEquals(0, sound.getCurrentTileIndex());
	}

	@Test
	public void exitAndBackShowConfirmDialogThatNoAndBackClose() {
		tap(40, height() - 40);
		assertTrue(texts().contains("Are you sure?"));
		// The dialog's No button sits 135 px right of centre and its Ok button 135 px left, both
		// 60 px below centre.
		tap(width() / 2 + 135, height() / 2 + 60);
		assertFalse(texts().contains("Are you sure?"));
		// A closed dialog's Ok button no longer takes touches.
		tap(width() / 2 - 135, height() / 2 + 60);
		assertFalse(game.isFinishing());

		back();
		assertTrue(texts().contains("Are you sure?"));
		back();
		assertFalse(texts().contains("Are you sure?"));
		tap(width() / 2 - 135, height() / 2 + 60);
		assertFalse(game.isFinishing());

		// Only an Ok tap on an open dialog finishes the activity.
		back();
		tap(width() / 2 - 135, height() / 2 + 60);
		assertTrue(game.isFinishing());
	}

	@Test
	public void moreOpensHomePage() {
		tap(width() - 40, height() - 110);
		// Robolectric records the intent that the More button started instead of opening a
		// browser.
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse(game.getString(R.string.home_page)), intent.getData());
	}

	@Test
	public void facebookLogsInOnceAndPosts() {
		// The Facebook button at bottom centre logs in and posts a status naming the game.
		// getPosts lists what was sent with the session.
		tap(width() / 2, height() - 40);
		assertTrue(ManagePreferences.getLoginedSuccess(game));
		int posts = Session.getActiveSession().getPosts().size();
		assertTrue(Session.getActiveSession().getPosts().get(posts - 1).contains("Crazy Mushroom"));

		controller.pause().stop().destroy();
		launch();
		Session session = Session.getActiveSession();
		tap(width() / 2, height() - 40);
		// After the relaunch the same static session is still active, so the second tap posts
		// again without opening a new session: posts grows from n to n + 1.
		assertTrue(session == Session.getActiveSession());
		assertEquals(posts + 1, session.getPosts().size());
	}

	@Test
	public void pauseAndResumePauseAndResumeMusic() {
		controller.pause();
		assertFalse(music().isPlaying());
		controller.resume();
		assertTrue(music().isPlaying());
	}

	@Test
	public void adBannerShowsOnMapOnly() {
		assertEquals(View.GONE, adVisibility());
		tap(width() / 2, height() / 2);
		assertEquals(View.VISIBLE, adVisibility());
		// The cell at (120, 120) on the map is level 1.
		tap(120, 120);
		assertTrue(game.getScreen() instanceof PlayScreen);
		assertEquals(View.GONE, adVisibility());
	}
}
