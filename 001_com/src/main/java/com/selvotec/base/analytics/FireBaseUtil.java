/*
 * Static helpers around Firebase Analytics: init switches collection on for the shared instance of
 * the given context, and onLogEvent reports one screen view as a view-item event.
 */
package com.selvotec.base.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FireBaseUtil {
    private final static boolean DEBUG = false;
    /**
     * 初始化。
     */
    public static void init(Context context) {
        FirebaseAnalytics fireBase = FirebaseAnalytics.getInstance(context);
        fireBase.setAnalyticsCollectionEnabled(true);
    }

    /**
     * 记录页面浏览事件。
     */
    public static void onLogEvent(Context context, String event) {
        // The event text goes in as the item name, with the fixed category "screen", so each call
        // logs one view-item event for that screen.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, event);
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "screen");
        FirebaseAnalytics fireBase = FirebaseAnalytics.getInstance(context);
        fireBase.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params);
    }

}
