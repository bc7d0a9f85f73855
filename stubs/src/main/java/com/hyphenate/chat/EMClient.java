// Stand-in for the Hyphenate (Easemob) chat SDK (not served): the chat service is not rebuilt;
// the client only keeps the options it was started with and connects to nothing.
package com.hyphenate.chat;

import android.content.Context;

public class EMClient {
	private static final EMClient INSTANCE = new EMClient();

	private EMOptions options;
	private boolean debugMode;

	public static EMClient getInstance() {
		return INSTANCE;
	}

	public void init(Context context, EMOptions options) {
		this.options = options;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}
}
