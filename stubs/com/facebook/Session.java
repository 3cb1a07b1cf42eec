// Stand-in for the Facebook SDK's session: the service is not reached here, so a session opens
// at once.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private static Session activeSession;
	private boolean opened;
	private final List<String> posts = new ArrayList<String>();

	public static Session getActiveSession() {
		return activeSession;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		activeSession = new Session();
		activeSession.opened = true;
		callback.call(activeSession, SessionState.OPENED, null);
		return activeSession;
	}

	public boolean isOpened() {
		return opened;
	}

	/** The status updates posted with this session. */
	public List<String> getPosts() {
		return posts;
	}

	void posted(String message) {
		posts.add(message);
	}

	public boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
		return opened;
	}
}
