package com.fenrovex.crazy.mushroom;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.fenrovex.crazy.mushroom.base.PendingAction;
import com.fenrovex.crazy.mushroom.model.LoginSuccessfullListener;
import com.fenrovex.crazy.mushroom.utils.ManagePreferences;

/**
 * Logs in to Facebook and posts about the game for the menu's share button.
 */
public class FacebookManager {
	private static FacebookManager instance;
	private final MainScreen gameView;

	private FacebookManager(MainScreen gameView) {
		this.gameView = gameView;
	}

	/** One manager per activity: a restarted game gets a new one. */
	public static FacebookManager getInstance(MainScreen gameView) {
		if (instance == null || instance.gameView != gameView) {
			instance = new FacebookManager(gameView);
		}
		return instance;
	}

	/** Opens a session, stores the login once it is open, then tells the listener. */
	public void login(final LoginSuccessfullListener listener) {
		Session.openActiveSession(gameView, true, new Session.StatusCallback() {
			@Override
			public void call(Session session, SessionState state, Exception exception) {
				if (session.isOpened()) {
					ManagePreferences.setLoginedSuccess(gameView, true);
					listener.onSucces();
				}
			}
		});
	}

	/** Publishes the pending action, opening a session first when none is open. */
	public void performPublish(final PendingAction action, final boolean allowNoSession) {
		Session session = Session.getActiveSession();
		if (session == null || !session.isOpened()) {
			login(new LoginSuccessfullListener() {
				@Override
				public void onSucces() {
					performPublish(action, allowNoSession);
				}
			});
			return;
		}
		if (action == PendingAction.POST_STATUS_UPDATE) {
			String message = "I am playing " + gameView.getString(R.string.app_name) + ": "
					+ gameView.getString(R.string.home_page);
			Request.newStatusUpdateRequest(session, message, null).executeAsync();
		}
	}
}
