package com.selvotec.biz.telorder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ScrollView that tells its callbacks where it has scrolled to, whether the user is dragging,
 * and, when a touch ends, which way the content last moved.
 */
public class ObservableScrollView extends ScrollView implements Scrollable {
    private final List<ObservableScrollViewCallbacks> mCallbacks = new ArrayList<>();
    private int mPrevScrollY;
    private int mScrollY;
    private boolean mFirstScroll;
    private boolean mDragging;
    private ScrollState mScrollState = ScrollState.STOP;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        mScrollY = t;
        for (ObservableScrollViewCallbacks callbacks : mCallbacks) {
            callbacks.onScrollChanged(t, mFirstScroll, mDragging);
        }
        if (mFirstScroll) {
            mFirstScroll = false;
        }
        if (mPrevScrollY < t) {
            mScrollState = ScrollState.UP;
        } else if (t < mPrevScrollY) {
            mScrollState = ScrollState.DOWN;
        }
        mPrevScrollY = t;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mFirstScroll = true;
            mDragging = true;
            for (ObservableScrollViewCallbacks callbacks : mCallbacks) {
                callbacks.onDownMotionEvent();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
            for (ObservableScrollViewCallbacks callbacks : mCallbacks) {
                callbacks.onUpOrCancelMotionEvent(mScrollState);
            }
            mScrollState = ScrollState.STOP;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public int getCurrentScrollY() {
        return mScrollY;
    }

    @Override
    public void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        clearScrollViewCallbacks();
        addScrollViewCallbacks(callbacks);
    }

    @Override
    public void addScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        if (!mCallbacks.contains(callbacks)) {
            mCallbacks.add(callbacks);
        }
    }

    @Override
    public void removeScrollViewCallbacks(ObservableScrollViewCallbacks callbacks) {
        mCallbacks.remove(callbacks);
    }

    @Override
    public void clearScrollViewCallbacks() {
        mCallbacks.clear();
    }

    /**
     * Touches are handled by this view alone; a parent that intercepts them is not needed here.
     */
    @Override
    public void setTouchInterceptionViewGroup(ViewGroup touchInterceptionViewGroup) {
    }

    @Override
    public void scrollVerticallyTo(int y) {
        scrollTo(0, y);
    }
}
