package com.selvotec.prehospital.drinformation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that tells its OnScrollListener each scroll change (new and old offsets), so that a
 * page can fade its title bar in as it scrolls.
 */
public class ScrollViewExtend extends ScrollView {

    public interface OnScrollListener {
        void onScroll(int x, int y, int oldX, int oldY);
    }

    private OnScrollListener mOnScrollListener;

    public ScrollViewExtend(Context context) {
        super(context);
    }

    public ScrollViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewExtend(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(l, t, oldl, oldt);
        }
    }
}
