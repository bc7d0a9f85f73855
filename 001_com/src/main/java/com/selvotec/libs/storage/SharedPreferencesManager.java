/*
 * Stores string values in SharedPreferences files split by module and, optionally, by user. Each
 * constant's name() is the file prefix; getFileName adds "-" and the userId when it is non-empty,
 * so MODULE_USER with "42" uses file "user-42" and with null or "" uses "user". commit writes
 * synchronously to disk, apply updates memory at once and persists in the background, and get
 * reads from the same file, returning defValue when the key is absent.
 */
package com.selvotec.libs.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

public abstract class SharedPreferencesManager implements ModuleName {
    private SharedPreferencesManager() {
    }

    public static SharedPreferencesManager MODULE_USER = new SharedPreferencesManager() {
        @Override
        public String name() {
            return "user";
        }
    };
    public static SharedPreferencesManager MODULE_SHOUSHUDAN = new SharedPreferencesManager() {
        @Override
        public String name() {
            return "shoushudan";
        }
    };

    public final void commit(@NonNull Context context, String userId, @NonNull String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(getFileName(userId), Context.MODE_PRIVATE);
        preferences.edit().putString(key, value).commit();
    }


    public final void apply(@NonNull Context context, String userId, @NonNull String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(getFileName(userId), Context.MODE_PRIVATE);
        preferences.edit().putString(key, value).apply();
    }


    public final String get(@NonNull Context context, String userId, @NonNull String key, String defValue) {
        SharedPreferences preferences = context.getSharedPreferences(getFileName(userId), Context.MODE_PRIVATE);
        return preferences.getString(key, defValue);
    }

    /**
     * 文件名＝moduleName-userId（userId为空时只用moduleName）
     */
    private String getFileName(String userId) {
        String fileName = name();
        // A value saved under one userId is not visible under another userId or under none.
        if (!TextUtils.isEmpty(userId))
            fileName = fileName + "-" + userId;
        return fileName;
    }
}
