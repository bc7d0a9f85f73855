/*
 * A LinearLayout that builds its row from data, adding one StatusItem per addItem call and giving
 * each item an equal share of the space.
 */
package com.android.comm.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class StatusLayout extends LinearLayout {

    /**
     * 布局权重值
     */
    private static final int LAYOUT_WEIGHT = 1;

    @SuppressLint("NewApi")
    public StatusLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusLayout(Context context) {
        super(context);
    }

    /**
     * 往布局中添加条目
     *
     * @param context
     * @param name
     * @param step
     * @param value
     */
    public void addItem(Context context, String name, String step, String value) {
        // A width of 0 with weight 1 splits the width evenly when the layout is horizontal. For
        // example, four items in a 400 px row get 100 px each.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                LayoutParams.WRAP_CONTENT, LAYOUT_WEIGHT);
        StatusItem views = new StatusItem(context);
        views.setName(name);
        views.setStep(step);
        // The value is applied after setStep, so a canceled value's "!" replaces the step text.
        views.setValue(value);
        addView(views, params);
    }

    /**
     * 清除布局内的条目
     */
    public void clearItems() {
        // Removes all children, including any views added other than through addItem.
        removeAllViews();
    }
}
