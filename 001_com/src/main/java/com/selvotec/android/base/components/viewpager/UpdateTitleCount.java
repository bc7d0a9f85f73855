package com.selvotec.android.base.components.viewpager;

/**
 * Event: show this count beside the tab at this index.
 */
public class UpdateTitleCount {
    private final int index;
    private final String count;

    public UpdateTitleCount(int index, String count) {
        this.index = index;
        this.count = count;
    }

    public int getIndex() {
        return index;
    }

    public String getCount() {
        return count;
    }
}
