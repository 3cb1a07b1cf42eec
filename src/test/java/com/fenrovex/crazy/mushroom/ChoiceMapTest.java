/*
 * Plays the level map through the running game: tests open it from the start screen, check which
 * items show stars, scores and locks, and change page with the arrows, the page dots and a drag.
 * Another test checks that a tap on a locked item does nothing and one on an open item starts a
 * level, and the last builds ItemSelected directly for a range of stored scores to check the lock
 * state and lit stars.
 */
package com.fenrovex.crazy.mushroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.fenrovex.crazy.mushroom.model.ItemSelected;
import com.fenrovex.crazy.mushroom.utils.ManagePreferences;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class ChoiceMapTest extends GameTestBase {
	private static final String STAR = "textures/play/star.png";
	private static final String BLACK_STAR = "textures/play/black_star.png";

	/**
	 * Taps the middle of the start screen and lets 10 frames run so the map is shown.
	 */
	private void openMap() {
		tap(width() / 2, height() / 2);
		frames(10);
	}

	/**
	 * Relies on the page dots being the first touch areas the map registers, in page order.
	 */
	private Sprite dot(int index) {
		return (Sprite) scene().getTouchAreas().get(index);
	}

	@Test
	public void mapShowsLevelsAndChangesPage() {
		// Level 1 scores 9500 and level 2 is open with 0, so the other 22 of the map's 24 items
		// stay locked.
		ManagePreferences.setScoreOfState(game, 0, 9500);
		ManagePreferences.setScoreOfState(game, 1, 0);
		openMap();
		assertTrue(texts().containsAll(java.util.Arrays.asList("1", "9500", "2", "0")));
		// Level 1 shows three lit stars and level 2 three unlit ones.
		assertEquals(3, count(STAR));
		assertEquals(3, count(BLACK_STAR));
		assertEquals(22, count("textures/choice_map/lock.png"));
		assertEquals(1f, dot(0).getAlpha(), 0);

		tap(width() - 55, height() / 2);
		frames(10);
		assertEquals(2, ChoiceMap.curPage);
		assertEquals(1f, dot(1).getAlpha(), 0);
		assertTrue(dot(0).getAlpha() < 1f);

		// With three dots 30 apart centred on the screen, the third dot's centre is 30 to the
		// right of the middle.
		tap(width() / 2 + 30, height() - 40);
		frames(10);
		assertEquals(3, ChoiceMap.curPage);
		assertEquals(1f, dot(2).getAlpha(), 0);
		// The last page shows no right arrow.
		assertEquals(0, count("textures/choice_map/right_button.png"));

		tap(55, height() / 2);
		frames(10);
		assertEquals(2, ChoiceMap.curPage);
		assertEquals(1f, dot(1).getAlpha(), 0);

		// A quick drag to the right goes back a page.
		touch(MotionEvent.ACTION_DOWN, 150, 200);
		for (int x = 210; x <= 450; x += 60) {
			touch(MotionEvent.ACTION_MOVE, x, 200);
			frames(2);
		}
		touch(MotionEvent.ACTION_UP, 450, 200);
		frames(30);
		assertEquals(1, ChoiceMap.curPage);
		assertEquals(1f, dot(0).getAlpha(), 0);

		tap(35, height() - 35);
		assertTrue(game.getScreen() instanceof Menu);
		openMap();
		back();
		assertTrue(game.getScreen() instanceof Menu);
	}

	@Test
	public void tapOnOpenLevelStartsItAndOnLockedDoesNothing() {
		openMap();
		tap(226, 120);
		assertTrue(game.getScreen() instanceof ChoiceMap);
		tap(120, 120);
		assertTrue(game.getScreen() instanceof PlayScreen);
	}

	@Test
	public void itemStateFollowsStoredScore() {
		// Each score pairs with the stars expected: -1 is locked, and the item thresholds lie at
		// 6000 and 9000, so 5999 gives one star and 8999 two.
		int[] scores = { -1, 0, 5999, 6000, 8999, 9000 };
		int[] stars = { 0, 0, 1, 2, 2, 3 };
		for (int i = 0; i < scores.length; i++) {
			ManagePreferences.setScoreOfState(game, i, scores[i]);
			ItemSelected item = new ItemSelected(game, i);
			if (scores[i] < 0) {
				assertEquals(ItemSelected.LOCK, item.getStateLock());
				assertNotNull(item.getImgState());
				assertNull(item.getText());
				continue;
			}
			assertEquals(ItemSelected.UN_LOCK, item.getStateLock());
			int lit = 0;
			for (Sprite star : item.getImgStar()) {
				// A star counts as lit when its region's text matches the lit star's image path,
				// the same test count uses.
				lit += star.getTextureRegion().toString().equals(STAR) ? 1 : 0;
			}
			assertEquals("score " + scores[i], stars[i], lit);
			assertFalse(item.getText().getText().isEmpty());
		}
	}
}
