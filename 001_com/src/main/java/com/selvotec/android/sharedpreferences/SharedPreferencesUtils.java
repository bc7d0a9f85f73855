/*
 * Static helpers that read and write string values in a named private SharedPreferences file,
 * reached through the application context, so callers pass only the file name. Writes use apply(),
 * which updates the in-memory values at once and writes them to disk in the background without
 * reporting failure.
 */
package com.selvotec.android.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.selvotec.android.a_patient.app.SelvotecApplication;

import java.util.HashMap;
import java.util.Map;

/**
 *     sharepreferences保存工具类
 */
public class SharedPreferencesUtils {

    public static void putString(String spName,String key,String value){
        SharedPreferences sp = SelvotecApplication.getAppContext().getSharedPreferences(spName,
                Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(key,value);
        editor.apply();
    }

    public static String getString(String spName,String key,String defaultValue){
        SharedPreferences sp = SelvotecApplication.getAppContext().getSharedPreferences(spName,
                Context.MODE_PRIVATE);
        return sp.getString(key,defaultValue);
    }

    /**
     * Puts every entry through one editor and commits them with a single apply, so the batch is
     * saved together. An empty map applies no change.
     */
    public static void put(String spName,HashMap<String,String> values){
        SharedPreferences sp = SelvotecApplication.getAppContext().getSharedPreferences(spName,
                Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(),entry.getValue());
        }
        editor.apply();
    }
}
