/*
 * Status page that covers a container with the loading layout until hideLoading removes it.
 * showLoading must run first, since it stores the container that hideLoading removes the view
 * from.
 */
package com.selvotec.drcooperation.expertteam;

import android.view.View;
import android.view.ViewGroup;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.statuspage.StatusPage;

public class TeamOrderLoadingPager extends StatusPage {

	private View mLoadingView;
	private ViewGroup mViewGroup;

	@Override
	protected int getLayoutId() {
		return R.layout.a_loading;
	}

	@Override
	protected void onCreateView(View view) {
		// Kept so that hideLoading removes exactly this view from the stored container.
		mLoadingView = view;
		// 点击loading，不让点击事件穿透到底层
        mLoadingView.setClickable(true);
	}

	@Override
	protected void onDestroyView() {

	}

	public void showLoading(ViewGroup viewGroup) {
		mViewGroup = viewGroup;
		display(viewGroup, this);
	}

	public void hideLoading() {
		mViewGroup.removeView(mLoadingView);
	}
}
