package com.selvotec.biz.vip.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvotec.android.a_patient.app.SelvotecApplication;

/**
 * The app's saved values (city, cached pages, shown-once flags) in one preferences file. A value
 * never saved reads as null, 0 or false.
 */
public class SharedPreferencesHelper {
    private static final String FILE_NAME = "selvotec_preferences";
    private static SharedPreferencesHelper instance;
    private final SharedPreferences preferences;

    private SharedPreferencesHelper(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesHelper getInstace() {
        if (instance == null) {
            instance = new SharedPreferencesHelper(SelvotecApplication.getAppContext());
        }
        return instance;
    }

    public String getValue(String key) {
        return preferences.getString(key, null);
    }

    public void putValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public int getIntValue(String key) {
        return preferences.getInt(key, 0);
    }

    public void putIntValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBooleanValue(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBooleanValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
