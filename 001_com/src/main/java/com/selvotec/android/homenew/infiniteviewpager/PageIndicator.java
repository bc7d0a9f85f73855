package com.selvotec.android.homenew.infiniteviewpager;

import android.support.v4.view.ViewPager;

/**
 * 
* @ClassName: PageIndicator
* @Description: PageIndicator接口需要继承ViewPager.OnPageChangeListener,
 * 并利用其实现ViewPager的set方法，让ViewPager与PageIndicator可以初始化设置数据 到PageIndicator中
 * 
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

	/**
	 * 
	* @Title: setViewPager
	* @Description: 绑定到ViewPager
	* @param @param view    ViewPager对象
	* @return void
	 */
	void setViewPager(ViewPager view);

	/**
	 * <p>
	 * Bind the indicator to a ViewPager.
	 * </p>
	 *
	 * @param view
	 * @param initialPosition
	 *            <p>
	 *            Set the initial position.
	 *            </p>
	 */
	void setViewPager(ViewPager view, int initialPosition);

	/**
	 * <p>
	 * Set the current page of both the ViewPager and indicator.
	 * </p>
	 *
	 * @param item
	 */
	void setCurrentItem(int item);

	/**
	 * <p>
	 * Set a page change listener which will receive forwarded events.
	 * </p>
	 *
	 * @param listener
	 */
	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	/**
	 * 刷新绑定的ViewPager变化后的内容
	 */
	void notifyDataSetChanged();
}
