package com.fenrovex.crazy.mushroom.model;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * One dot per page in a row centred on x at y. focus marks the dot of the current page, opaque
 * and larger; a tap on a dot tells the listener its index.
 */
public class PageIndex {
	private static final int DOT_SIZE = 20;
	private static final int DOT_SPACE = 30;

	private Sprite[] dotArr;

	public PageIndex(int x, int y, int pages, TextureRegion dot, final PageTouchListener listener) {
		dotArr = new Sprite[pages];
		float left = x - (pages * DOT_SPACE - (DOT_SPACE - DOT_SIZE)) / 2f;
		for (int i = 0; i < pages; i++) {
			final int index = i;
			dotArr[i] = new Sprite(left + i * DOT_SPACE, y - DOT_SIZE / 2f, DOT_SIZE, DOT_SIZE, dot.clone()) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						listener.onTouch(index);
					}
					return true;
				}
			};
		}
	}

	public void focus(int index) {
		for (int i = 0; i < dotArr.length; i++) {
			dotArr[i].setAlpha(i == index ? 1f : 0.4f);
			dotArr[i].setScale(i == index ? 1.3f : 1f);
		}
	}

	public Sprite[] getDotArr() {
		return dotArr;
	}
}
