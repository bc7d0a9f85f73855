/*
 * An event whose getData returns the history key given to its constructor, unchanged and possibly
 * null.
 */
package com.selvotec.ptt.search.entity;

import com.selvotec.android.base.event.IBaseEvent;

public class SearchHistoryCallBack implements IBaseEvent<String> {

    private String mHistoryKey;

    public SearchHistoryCallBack(String key) {
        mHistoryKey = key;
    }

    @Override
    public String getData() {
        return mHistoryKey;
    }
}
