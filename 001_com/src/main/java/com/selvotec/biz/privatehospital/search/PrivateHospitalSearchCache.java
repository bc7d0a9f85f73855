package com.selvotec.biz.privatehospital.search;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The private hospital's recent search words, newest first, at most ten, kept in shared
 * preferences; a word searched again moves to the front.
 */
public class PrivateHospitalSearchCache {
    private static final String PREFERENCES = "private_hospital_search_cache";
    private static final String KEY_WORDS = "words";
    private static final int MAX_COUNT = 10;

    private static PrivateHospitalSearchCache sInstance;

    private final SharedPreferences mPreferences;

    private PrivateHospitalSearchCache(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized PrivateHospitalSearchCache getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PrivateHospitalSearchCache(context);
        }
        return sInstance;
    }

    public void add(String word) {
        if (word == null || word.trim().length() == 0) {
            return;
        }
        List<String> words = getSearchCacheList();
        words.remove(word);
        words.add(0, word);
        while (words.size() > MAX_COUNT) {
            words.remove(words.size() - 1);
        }
        mPreferences.edit().putString(KEY_WORDS, new JSONArray(words).toString()).apply();
    }

    public List<String> getSearchCacheList() {
        List<String> words = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(mPreferences.getString(KEY_WORDS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                words.add(array.getString(i));
            }
        } catch (JSONException e) {
            words.clear();
        }
        return words;
    }

    public void clearCache() {
        mPreferences.edit().remove(KEY_WORDS).apply();
    }
}
