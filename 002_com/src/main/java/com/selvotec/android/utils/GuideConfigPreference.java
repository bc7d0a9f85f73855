package com.selvotec.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvotec.android.a_patient.app.SelvotecApplication;

/**
 * Whether the guide pages were shown ("open"), and the base URLs chosen on a debug screen.
 */
public class GuideConfigPreference {
    public static final String FILE_NAME = "guideConfig";
    public static final String OPEN = "open";
    public static final String BASE_URL = "baseUrl";
    public static final String OLD_BASE_URL = "oldBaseUrl";

    public static SharedPreferences getGuideConfig() {
        return SelvotecApplication.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean hasOpened() {
        return getGuideConfig().getBoolean(OPEN, false);
    }

    public static void edit(boolean opened) {
        getGuideConfig().edit().putBoolean(OPEN, opened).apply();
    }

    public static void edit(boolean opened, String baseUrl, String oldBaseUrl) {
        getGuideConfig().edit().putBoolean(OPEN, opened)
                .putString(BASE_URL, baseUrl)
                .putString(OLD_BASE_URL, oldBaseUrl).apply();
    }
}
