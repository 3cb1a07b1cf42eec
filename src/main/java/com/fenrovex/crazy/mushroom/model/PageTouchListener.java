package com.fenrovex.crazy.mushroom.model;

/**
 * PageIndex calls onTouch with the 0-based index of the dot that was touched.
 */
public interface PageTouchListener {
	public void onTouch(int index);
}
