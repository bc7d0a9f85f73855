/*
 * Declares the hooks a horizontal list row implements: its layout, one-time view setup, and
 * binding an item along with its position.
 */
package com.selvotec.android.base.activity;

import android.view.View;

public abstract class AbsHorizontalAdapterItem<T> {

    public AbsHorizontalAdapterItem() {
        super();
    }

    abstract public int getItemLayout();

    abstract public void init(View itemView);

    abstract public void bindData(T t, int position);

}
