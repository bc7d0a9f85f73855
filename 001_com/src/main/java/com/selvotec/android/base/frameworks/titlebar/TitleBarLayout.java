package com.selvotec.android.base.frameworks.titlebar;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotec.android.R;

/**
 * A page's root: the TitleBar on top and, below it, the content frame that holds the page's
 * layout and its status pages.
 */
public class TitleBarLayout extends LinearLayout {

    private final TitleBar mTitleBar;
    private final FrameLayout mContentLayout;

    public TitleBarLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mTitleBar = new TitleBar(context);
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (48 * context.getResources().getDisplayMetrics().density)));
        mContentLayout = new FrameLayout(context);
        addView(mContentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public TitleBar getTitleBar() {
        return mTitleBar;
    }

    public FrameLayout getContentLayout() {
        return mContentLayout;
    }

    /**
     * Title in the middle, items added from the left edge and from the right edge.
     */
    public static class TitleBar extends RelativeLayout {

        private final LinearLayout mLeftItems;
        private final LinearLayout mRightItems;
        private final FrameLayout mTitleLayout;
        private final TextView mTitle;

        public TitleBar(Context context) {
            super(context);
            setBackgroundResource(R.color.blue_title);
            mLeftItems = new LinearLayout(context);
            LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            left.addRule(ALIGN_PARENT_LEFT);
            addView(mLeftItems, left);
            mRightItems = new LinearLayout(context);
            LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            right.addRule(ALIGN_PARENT_RIGHT);
            addView(mRightItems, right);
            mTitleLayout = new FrameLayout(context);
            LayoutParams title = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            title.addRule(CENTER_IN_PARENT);
            addView(mTitleLayout, title);
            mTitle = new TextView(context);
            mTitle.setGravity(Gravity.CENTER);
            mTitle.setSingleLine(true);
            mTitle.setTextSize(18);
            mTitle.setTextColor(context.getResources().getColor(R.color.white));
            mTitleLayout.addView(mTitle, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }

        public void setTitle(String title) {
            mTitle.setText(title);
        }

        public void setTitle(int resId) {
            mTitle.setText(resId);
        }

        /**
         * Puts this layout in the title's place and gives it back.
         */
        public View setTitleView(int layoutId) {
            mTitleLayout.removeAllViews();
            LayoutInflater.from(getContext()).inflate(layoutId, mTitleLayout, true);
            return mTitleLayout.getChildAt(0);
        }

        public void setTitleBarBackground(int resId) {
            setBackgroundResource(resId);
        }

        public void addLeftItem(TitleBarItem item) {
            mLeftItems.addView(item.createView(getContext()),
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }

        public void addRightItem(TitleBarItem item) {
            mRightItems.addView(item.createView(getContext()),
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }

        public TitleBarItem newLeftItem() {
            TitleBarItem item = new TitleBarItem();
            addLeftItem(item);
            return item;
        }

        public TitleBarItem newRightItem() {
            TitleBarItem item = new TitleBarItem();
            addRightItem(item);
            return item;
        }

        /**
         * Removes every item, the default back button included.
         */
        public void clean() {
            mLeftItems.removeAllViews();
            mRightItems.removeAllViews();
        }

        public void show() {
            setVisibility(VISIBLE);
        }

        public void hide() {
            setVisibility(GONE);
        }
    }
}
