package com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.search;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history of a search page, kept in the app's preferences: the latest keyword first,
 * each keyword once, at most MAX_SIZE of them. Each page keeps its own list under its own name;
 * this one is the online see-doctor search's.
 */
public class SearchCache {
    private static final String PREFERENCES = "search_cache";
    private static final int MAX_SIZE = 10;

    private static SearchCache sInstance;

    private final SharedPreferences mPreferences;
    private final String mKey;

    protected SearchCache(Context context, String key) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        mKey = key;
    }

    public static synchronized SearchCache getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SearchCache(context, "online_see_doctor");
        }
        return sInstance;
    }

    public void add(String keyword) {
        List<String> list = getSearchCacheList();
        list.remove(keyword);
        list.add(0, keyword);
        while (list.size() > MAX_SIZE) {
            list.remove(list.size() - 1);
        }
        mPreferences.edit().putString(mKey, new JSONArray(list).toString()).apply();
    }

    public List<String> getSearchCacheList() {
        List<String> list = new ArrayList<>();
        String saved = mPreferences.getString(mKey, null);
        if (saved == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            mPreferences.edit().remove(mKey).apply();
        }
        return list;
    }

    public void clearCache() {
        mPreferences.edit().remove(mKey).apply();
    }
}
