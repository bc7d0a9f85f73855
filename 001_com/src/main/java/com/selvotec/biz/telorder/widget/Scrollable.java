package com.selvotec.biz.telorder.widget;

import android.view.ViewGroup;

/**
 * A common vertical scroll API for scrolling views, so callers can read and set the Y position and
 * register ObservableScrollViewCallbacks without knowing the view type. Several callbacks can be
 * added and removed one by one.
 */
public interface Scrollable {
    /**
     * @return ScrollView's or WebView's current vertical scroll position (Y)
     */
    int getCurrentScrollY();

    /**
     * A callback interface that can be set to {@link ScrollView} or {@link WebView}.
     *
     * @param callbacks ObservableScrollViewCallbacks that is associated with of of them
     */
    @Deprecated
    void setScrollViewCallbacks(ObservableScrollViewCallbacks callbacks);

    /**
     * A callback interface that can be set to {@link ScrollView} or {@link WebView}.
     *
     * @param callbacks ObservableScrollViewCallbacks that is associated with of of them
     */
    void addScrollViewCallbacks(ObservableScrollViewCallbacks callbacks);

    /**
     * A callback interface that can be set to {@link ScrollView} or {@link WebView}.
     *
     * @param callbacks ObservableScrollViewCallbacks that is associated with of of them
     */
    void removeScrollViewCallbacks(ObservableScrollViewCallbacks callbacks);

    /**
     * Remove all callbacks.
     */
    void clearScrollViewCallbacks();

    /**
     * Set a ViewGroup which has a child ScrollView to control touches.
     * Usually it's a direct parent of ScrollView.
     *
     * @param touchInterceptionViewGroup a parent of {@link RecyclerView}
     */
    void setTouchInterceptionViewGroup(ViewGroup touchInterceptionViewGroup);

    /**
     * Smooth scroll to an absolute vertical position.
     * @param y An absolute vertical position.
     */
    void scrollVerticallyTo(int y);
}
