package com.selvotec.ptt.frontproduct.yellowpager.section.interfaces;

import android.widget.AbsListView;

/**
 * Hands a scroll of one of the department page's lists (with the index of its page) to the page,
 * which moves its header with it.
 */
public interface OnListViewScrollListener {
    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition);
}
