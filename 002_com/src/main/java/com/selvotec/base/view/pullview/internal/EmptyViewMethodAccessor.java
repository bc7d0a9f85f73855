package com.selvotec.base.view.pullview.internal;

import android.view.View;

/**
 * Extended {@link android.widget.AdapterView} API for PullView internal use only.
 */
public interface EmptyViewMethodAccessor {

    /**
     * 设置AbsListView 的空Item
     */
    public void setEmptyView(View emptyView);

    /**
     * Pass-through method for {@link android.widget.AdapterView#setEmptyView(android.view.View)}
     * without the additional View visibility checks.
     */
    public void setEmptyViewInternal(View emptyView);
}
