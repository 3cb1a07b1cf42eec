/*
 * Tests Gellary on its own, with no engine running, acting as its handler to record the item index
 * of each tap and each page chosen. As built, items lie 106 apart across and 140 apart down, four
 * to a row and eight to a page, and each page starts 4 * 106 + 200 to the right of the previous
 * one. Page turns and drags are finished by calling update by hand, standing in for the game's
 * frames.
 */
package com.fenrovex.crazy.mushroom;

import static org.junit.Assert.assertEquals;

import com.fenrovex.crazy.mushroom.model.Gellary;
import com.fenrovex.crazy.mushroom.model.GellaryHandler;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.input.touch.TouchEvent;
import org.junit.Before;
import org.junit.Test;

/** The level map's gallery as ChoiceMap builds it: 24 items, 2 rows, 8 a page, 3 pages. */
public class GellaryTest implements GellaryHandler {
	/**
	 * Item indexes reported by onGellary, in tap order.
	 */
	private final List<Integer> tapped = new ArrayList<Integer>();
	/**
	 * Pages reported by onPageSelect, in order; tests read the last one.
	 */
	private final List<Integer> pages = new ArrayList<Integer>();
	private Gellary gellary;

	@Override
	public void onGellary(int id, int index) {
		tapped.add(index);
	}

	@Override
	public void onPressItem(byte mode, int index) {
	}

	@Override
	public void onPageSelect(int page) {
		pages.add(page);
	}

	@Before
	public void build() {
		gellary = new Gellary(null, this, 0, 80, 60, 507, 340, 2, 10, 10, 200, 8, true);
		gellary.construct(24, 1);
		gellary.setState(Gellary.ID_STATE_NORMAL);
	}

	private void tap(float x, float y) {
		gellary.pointerEvent(new TouchEvent(TouchEvent.ACTION_DOWN, x, y));
		gellary.pointerEvent(new TouchEvent(TouchEvent.ACTION_UP, x, y));
	}

	/**
	 * Twenty updates are enough for the slide to end on the target page's offset.
	 */
	private void turnToPage(int page) {
		gellary.setNewCurPage(page);
		gellary.setState(Gellary.ID_STATE_CHANGE_PAGE_MOVE);
		for (int i = 0; i < 20; i++) {
			gellary.update();
		}
	}

	@Test
	public void pagesAreEightItemsApartAndSlideToTheirOffset() {
		assertEquals(3, gellary.getMaxPage());
		assertEquals(80, gellary.getXItem(0));
		// Item 7 is the fourth in the second row, so it shares item 3's x.
		assertEquals(80 + 3 * 106, gellary.getXItem(7));
		assertEquals(60 + 140, gellary.getYItem(4));
		// Item 8 opens page 2 at 80 + 424 + 200 = 704.
		assertEquals(80 + 4 * 106 + 200, gellary.getXItem(8));

		turnToPage(2);
		// On page 2 the offset is -624, which brings item 8 to x 80.
		assertEquals(-(4 * 106 + 200), gellary.getsMove(), 0);
		assertEquals(80, gellary.getXItem(8));
		assertEquals(Integer.valueOf(2), pages.get(pages.size() - 1));
	}

	@Test
	public void flickRightAfterAPageJumpGoesBackAPage() {
		// From page 2 a flick of 200 pixels to the right, with an update between moves, returns to
		// page 1 and an offset of 0.
		turnToPage(2);
		gellary.pointerEvent(new TouchEvent(TouchEvent.ACTION_DOWN, 150, 120));
		gellary.update();
		for (int x = 200; x <= 350; x += 50) {
			gellary.pointerEvent(new TouchEvent(TouchEvent.ACTION_MOVE, x, 120));
			gellary.update();
		}
		gellary.pointerEvent(new TouchEvent(TouchEvent.ACTION_UP, 350, 120));
		for (int i = 0; i < 60; i++) {
			gellary.update();
		}
		assertEquals(Integer.valueOf(1), pages.get(pages.size() - 1));
		assertEquals(0, gellary.getsMove(), 0);
	}

	@Test
	public void tapHitsTheItemUnderItButNotPaddingOrADrag() {
		// x 332 and y 260 fall on the third column of the second row, item 4 + 2 = 6.
		tap(80 + 2 * 106 + 40, 60 + 140 + 60);
		assertEquals(Integer.valueOf(6), tapped.get(0));

		// Each item's hit area is narrower than its 106 pitch: x 181 and x 85 fall in the padding
		// around item 0, y 65 above it, and x 60 left of the grid, so none of the four taps
		// counts.
		tap(80 + 106 - 5, 120);
		tap(80 + 5, 120);
		tap(120, 60 + 5);
		tap(60, 120);
		assertEquals(1, tapped.size());

		// A move of 20 pixels between down and up makes this a drag, so no item is reported.
		gellary.pointerEvent(new TouchEvent(TouchEvent.ACTION_DOWN, 150, 120));
		gellary.pointerEvent(new TouchEvent(TouchEvent.ACTION_MOVE, 130, 120));
		gellary.pointerEvent(new TouchEvent(TouchEvent.ACTION_UP, 130, 120));
		assertEquals(1, tapped.size());

		// A tap with no move events after that drag is a tap again.
		for (int i = 0; i < 60; i++) {
			gellary.update();
		}
		tap(120, 120);
		assertEquals(Integer.valueOf(0), tapped.get(1));

		// On a later page, the gaps between pages do not shift the item's edges.
		turnToPage(3);
		tap(80 + 25, 120);
		assertEquals(Integer.valueOf(16), tapped.get(2));
	}

	@Test
	public void aPartlyFilledLastPageIsAPageToo() {
		// Seventeen items still make three pages, the last holding only item 16.
		gellary.construct(17, 1);
		assertEquals(3, gellary.getMaxPage());
		turnToPage(3);
		tap(120, 120);
		assertEquals(Integer.valueOf(16), tapped.get(0));
	}
}
