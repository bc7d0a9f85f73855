/*
 * Contract for an indicator bound to a ViewPager: it receives page-change callbacks, can select an
 * item and refresh when data changes.
 */
package com.selvotec.android.base.recording.photo;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
	void setViewPager(ViewPager view);
	void setViewPager(ViewPager view, int initialPosition);
	void setCurrentItem(int item);
	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
	void notifyDataSetChanged();
}
