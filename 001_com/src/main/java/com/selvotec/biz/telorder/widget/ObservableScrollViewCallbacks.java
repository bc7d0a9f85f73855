package com.selvotec.biz.telorder.widget;

/**
 * Callbacks for scroll position and touch-down and touch-up events of an observable scroll view.
 */
public interface ObservableScrollViewCallbacks {
    /**
     * Called when the ScrollView's scroll position is changed.
     *
     * @param scrollY scroll position in Y-axis
     * @param firstScroll true if this is in the ACTION_DOWN event, or in the previous onScrollChanged.
     * @param dragging true if the ScrollView is scrolled by a user's drag, or false if by code.
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);
    /**
     * Called when the ScrollView's ACTION_DOWN event is dispatched.
     */
    void onDownMotionEvent();
    /**
     * Called when the ScrollView's ACTION_UP or ACTION_CANCEL event is dispatched.
     *
     * @param scrollState Indicates whether the previous MotionEvent is ACTION_UP or ACTION_CANCEL.
     */
    void onUpOrCancelMotionEvent(ScrollState scrollState);
}
