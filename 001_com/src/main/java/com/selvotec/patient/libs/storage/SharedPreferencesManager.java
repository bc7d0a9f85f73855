/*
 * Stores and reads string values in private SharedPreferences, with one preferences file per
 * module and optional user id. Each constant supplies the module name. commit, apply and get all
 * resolve the file name through getFileName, so a value written under a module and user id is read
 * back only with that same pair.
 */
package com.selvotec.patient.libs.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

public abstract class SharedPreferencesManager implements ModuleName {
    private SharedPreferencesManager() {
    }

    public static SharedPreferencesManager MODULE_USER = new SharedPreferencesManager() {
        public String name() {
            return "user";
        }
    };

    public static SharedPreferencesManager MODULE_SHOUSHUDAN = new SharedPreferencesManager() {
        public String name() {
            return "shoushudan";
        }
    };

    /**
     * Writes synchronously through commit(); apply below writes the same entry asynchronously
     * instead.
     */
    public final void commit(@NonNull Context context, String userId, @NonNull String key, String value) {
        String fileName = getFileName(userId);
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(key, value).commit();
    }

    public final void apply(@NonNull Context context, String userId, @NonNull String key, String value) {
        String fileName = getFileName(userId);

        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * Returns defValue when the key is absent from that module and user's file.
     */
    public final String get(@NonNull Context context, String userId, @NonNull String key, String defValue) {
        String fileName = getFileName(userId);

        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defValue);
    }

    /**
     * Appends "-" and the user id only when the id is non-empty: MODULE_USER with "42" gives
     * "user-42", and with null or "" gives "user".
     */
    private String getFileName(String userId) {
        String fileName = name();
        if (!TextUtils.isEmpty(userId)) {
            fileName += "-" + userId;
        }
        return fileName;
    }
}
