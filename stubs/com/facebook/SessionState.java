// Stand-in for the Facebook SDK's session state: the service is not reached here.
package com.facebook;

public enum SessionState {
	OPENED
}
