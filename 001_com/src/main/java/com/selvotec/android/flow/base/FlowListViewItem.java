/*
 * Binds one list row: it supplies its layout id, receives the wrapped row view once, then gets
 * each data object to show.
 */
package com.selvotec.android.flow.base;

import android.view.View;

public abstract class FlowListViewItem {

    /** 粘住ViewHolder的真实ViewItem的创建实现 */
    protected abstract void onViewCreated(View anchor);

    /** 粘住ViewHolder的真实ViewItem的数据绑定方法 */
    protected abstract void onDataBind(Object data, int position);

    /** 获取 ItemView 的布局id */
    protected abstract int getLayoutId();
}
