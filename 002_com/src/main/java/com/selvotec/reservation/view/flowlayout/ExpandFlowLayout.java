/*
 * Builds a FlowLayout's children from a ChildAdapter. setChildAdapter stores the adapter and at
 * once calls setChildLayout, which inflates getChildLayout() for each index from 0 to
 * getCount()-1, hands each view and its index to doChildAdapter, and appends it. setChildLayout
 * needs an adapter to be set first. Existing children are not removed, so setting an adapter twice
 * adds a second set.
 */
package com.selvotec.reservation.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.selvotec.ptt.base.components.flowlayout.FlowLayout;

/**
 * 扩展布局
 * 一个TextView 矩阵布局
 */
public class ExpandFlowLayout extends FlowLayout {
    public ExpandFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 初始化显示TextView
     */
    public void setChildLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // getCount() is read again on each pass, so the count should stay fixed while the loop
        // runs.
        for (int i = 0; i < mChildAdapter.getCount(); i++) {
            View childView = inflater.inflate(mChildAdapter.getChildLayout(), this, false);
              /*执行设置操作*/
            mChildAdapter.doChildAdapter(childView, i);
            addView(childView);
        }
        invalidate();
    }

    private ChildAdapter mChildAdapter;

    /**
     * 设置 子布局
     *
     * @param childAdapter
     */
    public void setChildAdapter(ChildAdapter childAdapter) {
        mChildAdapter = childAdapter;
        setChildLayout();
    }

    public interface ChildAdapter {
        /**
         * 返回 子布局view
         *
         * @return
         */
        public int getChildLayout();

        /**
         * 执行自定义适配操作
         *
         * @param child 当前子布局
         * @param item  当前item
         */
        public void doChildAdapter(View child, int item);

        /**
         * 返回 子布局数量
         *
         * @return
         */
        public int getCount();
    }
}
