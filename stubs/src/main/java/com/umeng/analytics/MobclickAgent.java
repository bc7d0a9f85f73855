// Stand-in for Umeng analytics: the analytics service is not rebuilt, so every call records
// nothing and fails nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
	private static final Agent AGENT = new Agent();

	public static void onEvent(Context context, String eventId) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}

	public static void onEvent(Context context, String eventId, Map<String, ?> attributes) {
	}

	public static void onPageStart(String pageName) {
	}

	public static void onPageEnd(String pageName) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void reportError(Context context, String error) {
	}

	public static Agent getAgent() {
		return AGENT;
	}

	/** The agent behind MobclickAgent; a(Throwable) reports a crash, here to nowhere. */
	public static class Agent {
		public void a(Throwable throwable) {
		}
	}
}
