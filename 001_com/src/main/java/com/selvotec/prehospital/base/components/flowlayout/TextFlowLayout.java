/*
 * Adds one inflated child per list entry to a FlowLayout and writes the entry's text into it.
 * setDate takes strings and setSpannedData takes Spanned text so styling is kept; both inflate the
 * given layout resource, pass the view to the matching setChildView overload, then add it and
 * invalidate. Children are appended, so a second call keeps the earlier ones. setChildView fills
 * only TextView children, and subclasses can override it to fill other layouts.
 */
package com.selvotec.prehospital.base.components.flowlayout;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;

import java.util.List;

/**
 * 一个TextView 矩阵布局
 */
public class TextFlowLayout extends FlowLayout {
    public TextFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 初始化显示TextView
     *
     * @param TtextViewId
     * @param stringList
     */
    public void setDate(int TtextViewId, List<String> stringList) {
        // A null or empty list or a zero layout id returns early with the children unchanged; 0 is
        // never a valid resource id.
        if (stringList == null || stringList.isEmpty() || TtextViewId == 0) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0, n = stringList.size(); i < n; i++) {
            // Inflating with this view as parent but not attached gives the child matching layout
            // params and returns the child itself for addView.
            View childView = inflater.inflate(TtextViewId, this, false);
            /*执行设置操作*/
            setChildView(childView, stringList.get(i));
            addView(childView);
        }
        invalidate();
    }

    public void setSpannedData(int TtextViewId, List<Spanned> stringList) {
        if (stringList == null || stringList.isEmpty() || TtextViewId == 0) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0, n = stringList.size(); i < n; i++) {
            View childView = inflater.inflate(TtextViewId, this, false);
              /*执行设置操作*/
            setChildView(childView, stringList.get(i));
            addView(childView);
        }
        invalidate();
    }

    /**
     * 设置子布局 数据
     *
     * @param v          子view
     * @param s
     */
    protected void setChildView(View v, String s) {
        //默认操作
        if (v instanceof TextView) {
            TextView tx = (TextView) v;
            tx.setText(s);
            return;
        }
    }

    protected void setChildView(View v, Spanned text) {
        if (v instanceof TextView) {
            TextView tx = (TextView) v;
            tx.setText(text);
            return;
        }
    }


    private void lv(String str) {
        UtilLog.i("", "daincly: " + str);
    }

}
