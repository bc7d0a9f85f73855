/*
 * Hosts a NestedScrollView inside the pull-to-refresh base and decides when a pull gesture may
 * begin. Both pull directions stay disabled until setCanPullDown or setCanPullUp turns them on. A
 * pull down then needs the view scrolled to its top, and a pull up needs it scrolled to its
 * bottom.
 */
package com.selvotec.android.base.components.pullview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

import com.selvotec.android.R;

public class PullToRefreshNestedScrollView extends PullToRefreshBase<NestedScrollView> {
	/**
	 * Both flags default to false, so the two readiness checks return false until a setter enables
	 * them.
	 */
	private boolean mIsCanPullUp,mIsCanPullDown;
	
	public PullToRefreshNestedScrollView(Context context) {
		super(context);
	}

	public PullToRefreshNestedScrollView(Context context, int mode) {
		super(context, mode);
	}

	public PullToRefreshNestedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected NestedScrollView createRefreshableView(Context context, AttributeSet attrs) {
		NestedScrollView scrollView = new NestedScrollView(context, attrs);
		// The vertical scroll bar is hidden, and the id lets the layout find this view again by
		// R.id.scrollview.
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setId(R.id.scrollview);
		return scrollView;
	}

	public void setCanPullUp(boolean isCanPullUp){
		this.mIsCanPullUp = isCanPullUp;
	}
	public void setCanPullDown(boolean isCanPullDown){
		this.mIsCanPullDown = isCanPullDown;
	}
	
	@Override
	protected boolean isReadyForPullDown() {
		return mIsCanPullDown?getRefreshableView().getScrollY() == 0:false;
	}

	@Override
	protected boolean isReadyForPullUp() {
		boolean result = false ;
		if(mIsCanPullUp){
			View scrollViewChild = getRefreshableView().getChildAt(0);
			if (null != scrollViewChild) {
				// The bottom is reached when scrollY covers the child's extra height. For example,
				// a child 1500 tall in a view 600 tall is ready at scrollY 900 or more. A child
				// shorter than the view gives a negative limit, so it is always ready.
				result = getRefreshableView().getScrollY() >= (scrollViewChild.getHeight() - getHeight());
			} 
		}
		return result;
	}

}
