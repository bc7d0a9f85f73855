/*
 * Callbacks a FlowListViewLayout pulls its rows from: the data list, per-type row binders, view
 * types, click, long-click and check events, and an optional divider.
 */
package com.selvotec.android.flow.base;

import android.support.v7.widget.RecyclerView;

import java.util.List;

public interface FlowListViewAdapter<Entity> {
    FlowListViewItem getAdapterItem(int viewType);

    List<Entity> getData();

    void onItemClickListener(final int position, final Entity data);

    int getItemViewType(int position);

    boolean onItemLongClickListener();

    void onItemChecked(int position);

    RecyclerView.ItemDecoration getListViewItemDivider();
}
