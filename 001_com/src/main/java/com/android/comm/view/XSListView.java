package com.android.comm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that refreshes when pulled down at its top: its listener's onRefresh is called once,
 * and stopRefresh lets the next pull refresh again.
 */
public class XSListView extends ListView {

    /** how far, in dp, the list must be pulled down from its top */
    private static final float PULL_DISTANCE_DP = 60;

    public interface IXListViewListener {
        void onRefresh();
    }

    private IXListViewListener mListener;
    private boolean mRefreshing = false;
    private float mDownY = -1;

    public XSListView(Context context) {
        super(context);
    }

    public XSListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XSListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void stopRefresh() {
        mRefreshing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = atTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDownY < 0 && atTop()) {
                    mDownY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                float pull = mDownY < 0 ? 0 : ev.getY() - mDownY;
                mDownY = -1;
                if (!mRefreshing && mListener != null && atTop()
                        && pull >= PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                    mRefreshing = true;
                    mListener.onRefresh();
                }
                break;
            default:
                mDownY = -1;
        }
        return super.onTouchEvent(ev);
    }

    private boolean atTop() {
        if (getFirstVisiblePosition() > 0) {
            return false;
        }
        View first = getChildAt(0);
        return first == null || first.getTop() >= getPaddingTop();
    }
}
