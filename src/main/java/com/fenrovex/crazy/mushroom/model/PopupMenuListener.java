package com.fenrovex.crazy.mushroom.model;

/**
 * Told each change of a PopupMenu's status: 0 closed, 1 opening, 2 open, 3 closing.
 */
public interface PopupMenuListener {
	public void onStatus(int status);
}
