/*
 * An event whose getData returns the key passed to its constructor, with no copy or check.
 */
package com.selvotec.ptt.search.entity;

import com.selvotec.android.base.event.IBaseEvent;

public class SearchKeyCallBack implements IBaseEvent<String> {

    private String mKey;

    public SearchKeyCallBack(String key) {
        mKey = key;
    }

    @Override
    public String getData() {
        return mKey;
    }
}
