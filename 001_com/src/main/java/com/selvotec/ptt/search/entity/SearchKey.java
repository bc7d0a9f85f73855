/*
 * A lazily created single holder for the current search key. clearKey sets it back to null, the
 * same state as before any setKey.
 */
package com.selvotec.ptt.search.entity;

public class SearchKey {

    private       String     mKey;

    private static SearchKey searchKey;

    public static SearchKey getInstance() {
        if (searchKey == null) {
            searchKey = new SearchKey();
        }
        return searchKey;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public void clearKey() {
        mKey = null;
    }
}
