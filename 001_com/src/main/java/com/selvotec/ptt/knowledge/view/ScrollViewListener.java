/*
 * Callback receiving an ObservableScrollView with its new and previous horizontal and vertical
 * scroll positions.
 */
package com.selvotec.ptt.knowledge.view;

import com.selvotec.knowledge.view.ObservableScrollView;

public interface ScrollViewListener {

	void onScrollChanged(ObservableScrollView scrollView, int x, int y,
			int oldx, int oldy);

}
