/*
 * Enumerates three pending-action values, with NONE meaning no action waits.
 */
package com.fenrovex.crazy.mushroom.base;

public enum PendingAction {
	NONE, POST_PHOTO, POST_STATUS_UPDATE
}
