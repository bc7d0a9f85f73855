/*
 * A list row shown in place of hospital results when a search finds nothing. It inflates
 * item_guahao_empty, lets ButterKnife fill its two views in init, and in bindData stretches the
 * row to roughly fill the screen and shows the entity's emptyDesc text.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.utils.Eutils;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.HospitalInfoEntity;

public class HospitalEmptyForSearchAdapterItem extends AbsAdapterItem<HospitalInfoEntity> {

	@InjectView(R.id.ll_view)
	View ll_view;
	@InjectView(R.id.tv_empty_content)
	TextView tv_empty_content;
	/**
	 * Needed in bindData to measure the screen and the status bar.
	 */
	private Activity mContext;

	public HospitalEmptyForSearchAdapterItem(Activity mConext) {
		mContext = mConext;
	}

	@Override
	public int getItemLayout() {
		return R.layout.item_guahao_empty;
	}

	@Override
	public void init(View contentView) {
		// Must run before bindData, since ll_view and tv_empty_content stay null until injected.
		ButterKnife.inject(this, contentView);
	}

	@Override
	public void bindData(HospitalInfoEntity hospitalInfo) {
		// Minimum height is screen height minus dip2px(143) plus the status bar height; for a 1920
		// screen, a dip2px result of 429 and a status bar of 75 that gives 1566.
		ll_view.setMinimumHeight(DensityUtils.getScreenHeight(mContext) - Eutils.dip2px(143.0F) + Eutils.getStatusBarHeight(mContext));
		tv_empty_content.setText(hospitalInfo.emptyDesc);
	}
}
