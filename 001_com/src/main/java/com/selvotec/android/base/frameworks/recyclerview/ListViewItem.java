package com.selvotec.android.base.frameworks.recyclerview;

import android.view.View;

/**
 * One row type: the layout to inflate, a one-time view setup, then a data bind on every reuse.
 */
public abstract class ListViewItem {
    /**
     * 返回 ListView Item对应的布局ID
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 在onViewCreated后调用，每次布局都可以进行
     *
     * @param data     当前显示的数据
     * @param position 当前的位置
     */
    protected abstract void onDataBind(Object data, int position);

    /**
     * 在convertView 初始化时调用（View第一次加载）
     *
     * @param convertView
     */
    protected abstract void onViewCreated(View convertView);
}
