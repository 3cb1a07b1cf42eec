// Stand-in for the Facebook SDK's request: the service is not reached here, so a status update is
// taken as sent and kept in the session it was posted with.
package com.facebook;

public class Request {
	public interface Callback {
	}

	private final Session session;
	private final String message;

	private Request(Session session, String message) {
		this.session = session;
		this.message = message;
	}

	public static Request newStatusUpdateRequest(Session session, String message, Callback callback) {
		return new Request(session, message);
	}

	public void executeAsync() {
		session.posted(message);
	}
}
