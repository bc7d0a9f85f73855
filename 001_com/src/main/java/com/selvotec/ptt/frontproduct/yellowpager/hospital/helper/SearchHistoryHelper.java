package com.selvotec.ptt.frontproduct.yellowpager.hospital.helper;

import com.selvotec.android.base.app.BaseApplication;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.search.SearchCache;

import java.util.LinkedList;

/**
 * The search history of a hospital's search pages, one list a type (0 faculties, 1 diseases),
 * kept as SearchCache keeps it: the latest first, each keyword once.
 */
public class SearchHistoryHelper extends SearchCache {

    public SearchHistoryHelper(int type) {
        super(BaseApplication.getInstance(), "hospital_search_" + type);
    }

    public boolean hasHistory() {
        return !getSearchCacheList().isEmpty();
    }

    public LinkedList<String> getHistroys() {
        return new LinkedList<>(getSearchCacheList());
    }

    public void saveHistory(String keyword) {
        add(keyword);
    }

    public void deleteAll() {
        clearCache();
    }
}
