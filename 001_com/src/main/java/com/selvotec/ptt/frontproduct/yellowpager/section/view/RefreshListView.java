package com.selvotec.ptt.frontproduct.yellowpager.section.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks its listener for the next page when a scroll comes to rest on its last
 * row; onfinish() allows the next request once the page has been handled.
 */
public class RefreshListView extends ListView {

    public interface OnRefreshListener {
        void pullRefresh();

        void loadMore();
    }

    private OnRefreshListener onRefreshListener;
    private boolean loading;

    public RefreshListView(Context context) {
        super(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * Handed on by the owner's scroll listener.
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !loading
                && onRefreshListener != null && getCount() > 0
                && getLastVisiblePosition() == getCount() - 1) {
            loading = true;
            onRefreshListener.loadMore();
        }
    }

    public void onfinish() {
        loading = false;
    }
}
