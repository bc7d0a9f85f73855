package com.ixnodor.agent.app.log;

import android.util.Log;

/**
 * The agent's log: messages reach the Android log only while debug is on.
 */
public class CLog {

	private static volatile boolean debug = false;

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
	}

	public static void i(String tag, String msg) {
		if (debug) {
			Log.i(tag, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (debug) {
			Log.d(tag, msg);
		}
	}

	public static void w(String tag, String msg) {
		if (debug) {
			Log.w(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (debug) {
			Log.e(tag, msg);
		}
	}
}
