// Stand-in for Firebase Analytics (not served by the registries reached here): events record
// nothing and fail nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
	public static class Event {
		public static final String VIEW_ITEM = "view_item";
	}

	public static class Param {
		public static final String ITEM_NAME = "item_name";
		public static final String ITEM_CATEGORY = "item_category";
	}

	private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

	public static FirebaseAnalytics getInstance(Context context) {
		return INSTANCE;
	}

	public void setAnalyticsCollectionEnabled(boolean enabled) {
	}

	public void logEvent(String name, Bundle params) {
	}
}
