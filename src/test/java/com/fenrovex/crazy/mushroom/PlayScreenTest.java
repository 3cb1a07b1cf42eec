/*
 * Plays level 1 through touches and frame steps from GameTestBase, then checks aiming, shots, the
 * countdown, scoring, stored best scores, the pass dialog, the pause popup and the touch-time
 * gate. Sprites are found by the asset path of their texture region, so renaming an image means
 * changing the path here. Tests reach the level through the menu and the map with openLevel1(). A
 * level is passed with win(), a fixed shot that lands in the basket. Some tests write PlayScreen
 * fields (time, numberMushRoom) directly to set up a score case.
 */
package com.fenrovex.crazy.mushroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.fenrovex.crazy.mushroom.model.PopupMenu;
import com.fenrovex.crazy.mushroom.utils.Definitions;
import com.fenrovex.crazy.mushroom.utils.ManagePreferences;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.junit.Test;

public class PlayScreenTest extends GameTestBase implements Definitions {
	/** A touch that aims 45 degrees up with a drag of 97 px: it drops the mushroom in level 1's basket. */
	private static final float WIN_X = 138.6f, WIN_Y = 231.4f;
	private static final String MUSHROOM = "textures/play/mushroom.png";

	/**
	 * The menu centre opens the map, (120, 120) opens level 1, and 60 frames let the screen settle
	 * before play() reads it.
	 */
	private PlayScreen openLevel1() {
		tap(width() / 2, height() / 2);
		tap(120, 120);
		frames(60);
		return play();
	}

	private PlayScreen play() {
		return (PlayScreen) game.getScreen();
	}

	/** The topmost visible sprite that shows the given image. */
	private BaseSprite sprite(String image) {
		BaseSprite found = null;
		for (Entity entity : entities()) {
			// Compares the region's text form with the asset path. A later match replaces an
			// earlier one, so the result is the last match in entities() order.
			if (entity instanceof BaseSprite && ((BaseSprite) entity).getTextureRegion().toString().equals(image)) {
				found = (BaseSprite) entity;
			}
		}
		return found;
	}

	/**
	 * A down and an up at one point with no move between them, so the shot uses the aim from this
	 * point alone.
	 */
	private void fire(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void win() {
		fire(WIN_X, WIN_Y);
		// 200 frames give the shot time to land before the pass flag is checked.
		frames(200);
		assertTrue(play().levelManage.getShowPass());
	}

	/** Taps the pass dialog's button that shows the given image. */
	private void passButton(String image) {
		Shape button = sprite(image);
		// A point 20 px inside the button's top-left corner lands on the button.
		tap(button.getX() + 20, button.getY() + 20);
		frames(60);
	}

	@Test
	public void aimFireCountdownAndBack() {
		PlayScreen play = openLevel1();
		assertTrue(texts().contains("Level: 1"));
		assertEquals("30", play.time + "");

		touch(MotionEvent.ACTION_DOWN, 100, 250);
		touch(MotionEvent.ACTION_MOVE, 170, 200);
		frames(1);
		BaseSprite canon = sprite("textures/play/canon.png");
		// Dragging from (100, 250) to (170, 200) is expected to turn the canon to 45 degrees and
		// stretch the force bar to 120/200 of radius. Releasing fires one mushroom and empties the
		// bar.
		assertEquals(45, canon.getRotation(), 0.01f);
		assertEquals(play.radius * 120 / 200, sprite("textures/play/force_1.png").getWidth(), 0.01f);
		touch(MotionEvent.ACTION_UP, 170, 200);
		assertEquals(1, play.numberMushRoom);
		frames(1);
		assertEquals(0, sprite("textures/play/force_1.png").getWidth(), 0);

		BaseSprite mushroom = sprite(MUSHROOM);
		float x = mushroom.getX(), y = mushroom.getY();
		frames(20);
		assertTrue(mushroom.getX() > x + 20);
		frames(100);
		assertTrue("falls to the ground", mushroom.getY() > y);
		// 121 frames after the shot the clock reads 28 of 30 seconds, and the on-screen text
		// matches it.
		assertEquals(28, play.time);
		assertTrue(texts().contains("28"));

		touch(MotionEvent.ACTION_DOWN, 300, height() - 30);
		touch(MotionEvent.ACTION_UP, 300, height() - 30);
		assertEquals(1, play.numberMushRoom);

		back();
		assertTrue(game.getScreen() instanceof ChoiceMap);
	}

	@Test
	public void mushroomInBasketPassesTheLevel() {
		PlayScreen play = openLevel1();
		win();
		// The score with one shot is 10000 less 90 per second used. With time 28 that is 10000 -
		// 180 = 9820.
		int score = 10000 - 90 * (30 - play.time);
		assertTrue(texts().contains("Score: " + score));
		assertEquals(3, count("textures/play/star.png"));
		assertEquals(score, ManagePreferences.getScoreOfState(game, 0));
		// Passing level 1 opens level 2 with score 0. Slot 4 of soundsArray is the sound played
		// once on a pass.
		assertEquals(0, ManagePreferences.getScoreOfState(game, 1));
		assertEquals(1, Definitions.soundsArray[4].sound.getPlayCount());

		passButton("textures/menu/next_button.png");
		assertTrue(texts().contains("Level: 2"));
		back();
		tap(120, 120);
		frames(60);
		win();
		passButton("textures/menu/replay_button.png");
		assertTrue(texts().contains("Level: 1"));
		// Replay builds level 1 afresh, with no shots counted.
		assertEquals(0, play().numberMushRoom);
		win();
		passButton("textures/menu/menu_button.png");
		assertTrue(game.getScreen() instanceof ChoiceMap);
		// Back on the map, level 1's best score is shown.
		assertTrue(texts().contains("" + score));
	}

	@Test
	public void scoreCountsShotsAndTimeAndKeepsTheBest() throws InterruptedException {
		ManagePreferences.setScoreOfState(game, 1, 5000);
		PlayScreen play = openLevel1();
		fire(300, 100);
		// Waits past the 500 ms touch gate so that win()'s shot is taken as a second shot.
		Thread.sleep(510);
		play.time = 12;
		win();
		// Two shots with time forced to 12: the second shot costs SCORE_BY_MUSHROOM, and each of
		// the MAX_TIME - 12 seconds used costs SCORE_BY_TIME.
		int score = MAX_SCORE_BY_MUSHROOM - SCORE_BY_MUSHROOM - SCORE_BY_TIME * (MAX_TIME - play.time);
		assertEquals(score, ManagePreferences.getScoreOfState(game, 0));
		assertEquals(1, count("textures/play/black_star.png"));
		assertEquals("an opened level keeps its score", 5000, ManagePreferences.getScoreOfState(game, 1));

		passButton("textures/menu/replay_button.png");
		// 200 shots bring the score down to MIN_SCORE_BY_MUSHROOM. Being lower than the stored
		// best, it does not replace it.
		play().numberMushRoom = 200;
		win();
		assertTrue(texts().contains("Score: " + MIN_SCORE_BY_MUSHROOM));
		assertEquals("the best score stays", score, ManagePreferences.getScoreOfState(game, 0));
	}

	@Test
	public void popupOpensClosesAndRunsItsButtons() {
		PlayScreen play = openLevel1();
		PopupMenu popup = play.getPopupmenu();
		// The top-left button opens the popup. After 10 frames its status is 2 and its overlay is
		// half transparent, and a shot is then refused.
		tap(25, 25);
		frames(10);
		assertEquals(2, popup.getStatus());
		assertEquals(0.5f, popup.transparent.getAlpha(), 0);
		fire(WIN_X, WIN_Y);
		assertEquals(0, play.numberMushRoom);

		// The first back closes the popup (status 0). A second back leaves the level.
		back();
		frames(10);
		assertEquals(0, popup.getStatus());
		back();
		assertTrue(game.getScreen() instanceof ChoiceMap);

		play = openLevel1();
		tap(25, 25);
		frames(10);
		// Popup items stacked at x 50: y 260 turns sound off, y 180 restarts with a new
		// PlayScreen, and y 100 returns to the map.
		tap(50, 260);
		assertFalse(ManagePreferences.getSound(game));
		assertFalse(Definitions.soundsArray[0].music.isPlaying());
		tap(50, 180);
		frames(60);
		assertTrue(play() != play);
		assertEquals(0, play().numberMushRoom);
		assertEquals(30, play().time);

		tap(25, 25);
		frames(10);
		tap(50, 100);
		assertTrue(game.getScreen() instanceof ChoiceMap);
		back();
		// Sound turned off from the popup is kept, so the menu's sound sprite shows tile 1.
		assertEquals(1, ((AnimatedSprite) scene().getTouchAreas().get(Menu.SOUND)).getCurrentTileIndex());
	}

	@Test
	public void touchTimeAcceptsOneTouchEvery500Ms() throws InterruptedException {
		PlayScreen play = openLevel1();
		// The first check passes and records the time. A check right after it fails, and after 510
		// ms a check passes again.
		assertTrue(play.checkTouchTime());
		assertFalse(play.checkTouchTime());
		Thread.sleep(510);
		assertTrue(play.checkTouchTime());
	}
}
