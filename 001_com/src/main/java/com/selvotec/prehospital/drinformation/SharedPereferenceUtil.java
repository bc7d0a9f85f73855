package com.selvotec.prehospital.drinformation;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Strings kept in the app's default preferences (e.g. the doctor history shown on the introduction
 * page).
 */
public class SharedPereferenceUtil {

    public static String getPrefString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
