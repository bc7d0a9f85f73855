package com.selvotec.android.base.Umeng;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Umeng analytics calls of the app: click events, page durations of activities and fragments,
 * and network errors.
 */
public class UmengUtil {

    private static boolean sActivityDurationTrack = true;
    private static Context sContext;

    /**
     * With false, activities are counted as pages by umengOnActivityResume/Pause, like fragments.
     */
    public static void openActivityDurationTrack(boolean open) {
        sActivityDurationTrack = open;
    }

    /**
     * Keeps the application context for reports that come without one, such as netErrorNative.
     */
    public static void startTrack(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void umengClick(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void umengClick(Context context, String eventId, String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(context, eventId, map);
    }

    public static void umengClick(Context context, String eventId, HashMap<String, String> map) {
        MobclickAgent.onEvent(context, eventId, map);
    }

    public static void umengOnActivityResume(Activity activity, String pageName) {
        if (!sActivityDurationTrack) {
            MobclickAgent.onPageStart(pageName(activity, pageName));
        }
        MobclickAgent.onResume(activity);
    }

    public static void umengOnActivityPause(Activity activity, String pageName) {
        if (!sActivityDurationTrack) {
            MobclickAgent.onPageEnd(pageName(activity, pageName));
        }
        MobclickAgent.onPause(activity);
    }

    public static void umengOnFragmentResume(Fragment fragment, String pageName) {
        MobclickAgent.onPageStart(pageName(fragment, pageName));
    }

    public static void umengOnFragmentPause(Fragment fragment, String pageName) {
        MobclickAgent.onPageEnd(pageName(fragment, pageName));
    }

    /**
     * Reports an API whose request failed; dropped until startTrack has given the context.
     */
    public static void netErrorNative(String api) {
        if (sContext != null) {
            MobclickAgent.reportError(sContext, "net error: " + api);
        }
    }

    private static String pageName(Object page, String pageName) {
        return pageName != null ? pageName : page.getClass().getSimpleName();
    }
}
