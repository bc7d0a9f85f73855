package com.selvotec.android.base.components.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that is pulled down at its top or up at its end to refresh.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    private boolean mCanPullDown = true;

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, int mode) {
        super(context, mode);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs);
        scrollView.setId(View.generateViewId());
        return scrollView;
    }

    /**
     * False keeps the content from being pulled down even at its top.
     */
    public void setCanPullDown(boolean canPullDown) {
        mCanPullDown = canPullDown;
    }

    @Override
    protected boolean isReadyForPullDown() {
        return mCanPullDown && getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullUp() {
        View child = getRefreshableView().getChildAt(0);
        return child == null || getRefreshableView().getScrollY() >= child.getHeight() - getRefreshableView().getHeight();
    }
}
