package com.selvotec.ptt.knowledge.view;

import com.selvotec.android.base.components.pullview.PullToRefreshListView;

/**
 * Told by a knowledge list how far down it is scrolled (the position of its last visible row), so
 * that the pager holding it can react.
 */
public interface onScrollBelowListentr {
    void onScrollBelow(int position, PullToRefreshListView pullToRefreshListView);
}
