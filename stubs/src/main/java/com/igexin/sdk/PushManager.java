// Stand-in for the Getui push SDK (not served): no push server can be reached here, so starting
// it does nothing and no message arrives.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
	private static final PushManager INSTANCE = new PushManager();

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
	}
}
