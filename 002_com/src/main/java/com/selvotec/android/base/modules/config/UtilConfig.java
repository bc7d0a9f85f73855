package com.selvotec.android.base.modules.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvotec.android.a_patient.app.SelvotecApplication;

/**
 * A store of settings kept under getConfigName(): values put are written on commit().
 */
public abstract class UtilConfig {

    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;

    /**
     * 配置文件名
     */
    protected abstract String getConfigName();

    private synchronized SharedPreferences preferences() {
        if (mPreferences == null) {
            mPreferences = SelvotecApplication.getAppContext().getSharedPreferences(getConfigName(), Context.MODE_PRIVATE);
        }
        return mPreferences;
    }

    private synchronized SharedPreferences.Editor editor() {
        if (mEditor == null) {
            mEditor = preferences().edit();
        }
        return mEditor;
    }

    /**
     * Opens the store ahead of the first read.
     */
    public void asyncInit() {
        preferences();
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public synchronized void putString(String key, String value) {
        editor().putString(key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public synchronized void putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
    }

    public long getLong(String key) {
        return getLong(key, 0);
    }

    public long getLong(String key, long defValue) {
        return preferences().getLong(key, defValue);
    }

    public synchronized void putLong(String key, long value) {
        editor().putLong(key, value);
    }

    public synchronized void remove(String key) {
        editor().remove(key);
    }

    public synchronized void commit() {
        if (mEditor != null) {
            mEditor.commit();
            mEditor = null;
        }
    }
}
