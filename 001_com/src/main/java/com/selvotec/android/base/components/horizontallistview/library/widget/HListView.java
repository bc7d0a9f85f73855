package com.selvotec.android.base.components.horizontallistview.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.selvotec.android.base.components.horizontallistview.HorizontalListView;

/**
 * The horizontal list under the name this library's views extend.
 */
public class HListView extends HorizontalListView {

    public HListView(Context context) {
        super(context);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
