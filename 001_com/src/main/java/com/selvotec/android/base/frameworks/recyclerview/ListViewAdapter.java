/*
 * Contract a list host calls for row data, per-type row factories, click, long-click and check
 * callbacks and an optional divider. The type getItemViewType returns for a position is the key
 * getAdapterItem receives to build that row's ListViewItem.
 */
package com.selvotec.android.base.frameworks.recyclerview;

import android.support.v7.widget.RecyclerView;

import java.util.List;

public interface ListViewAdapter<Entity> {
    List<Entity> getData(); // 获取listview的数据

    void onItemClickListener(int position, Entity entity); // 列表项点击事件

    // 选中回调：框架调用，具体监听者决定是单选还是多选
    void onItemChecked(int position);

    boolean onItemLongClickListener(int position,
                                    Entity entity); // 列表项长按事件

    RecyclerView.ItemDecoration getListViewItemDivider(); // 获取分割线

    ListViewItem getAdapterItem(int viewType); // 获取ListViewItem实体，“实体”，由于不是每次都实例化，即工厂

    int getItemViewType(int position);
}
