package com.selvotec.android.base.components.viewpager;

/**
 * Event: show the page at this index.
 */
public class TabIndex {
    private final int index;

    public TabIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
