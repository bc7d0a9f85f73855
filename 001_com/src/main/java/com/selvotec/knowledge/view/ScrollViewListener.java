package com.selvotec.knowledge.view;

/**
 * Receives the new and previous scroll offsets of an ObservableScrollView.
 */
public interface ScrollViewListener {

    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
