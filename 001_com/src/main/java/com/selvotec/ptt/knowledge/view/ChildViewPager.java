package com.selvotec.ptt.knowledge.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Banner pager inside a scrolling list: it keeps its own horizontal drags from the list, and
 * reports a tap (a touch that did not move) to its OnSingleTouchListener.
 */
public class ChildViewPager extends ViewPager {

    public interface OnSingleTouchListener {
        void onSingleTouch();
    }

    private final int touchSlop;
    private float downX;
    private float downY;
    private OnSingleTouchListener onSingleTouchListener;

    public ChildViewPager(Context context) {
        this(context, null);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSingleTouchListener(OnSingleTouchListener onSingleTouchListener) {
        this.onSingleTouchListener = onSingleTouchListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop
                        && onSingleTouchListener != null) {
                    onSingleTouchListener.onSingleTouch();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
