/*
 * Binds the fourteen view fields of a doctor search-result row to views in an inflated layout, and
 * clears them again. inject looks up each resource id with findRequiredView and casts the result
 * to the field's declared type. The quoted field description goes to the finder, so a missing id
 * is reported by field name. reset sets the same fields back to null, after which the row must be
 * injected again before use.
 */
package com.selvotec.biz.yizhen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchYiZhenDocResultAdapterItem$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.yizhen.adapter.SearchYiZhenDocResultAdapterItem target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_mydoctor_portrait, "field 'mIvPortrarit'");
		target.mIvPortrarit = (ImageView) view;
		view = finder.findRequiredView(source, R.id.tv_mydoctor_name, "field 'mTvName'");
		target.mTvName = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_mydoctor_tag_name, "field 'mTvTag'");
		target.mTvTag = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_mydoctor_grade, "field 'mTvGrade'");
		target.mTvGrade = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_mydoctor_hospital_info, "field 'mTvHospitalInfo'");
		target.mTvHospitalInfo = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_mydoctor_interact_title, "field 'mTvInteractTitle'");
		target.mTvInteractTitle = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_mydoctor_interact_tip, "field 'mTvInteractTip'");
		target.mTvInteractTip = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_limit_free, "field 'tvLimitFree'");
		target.tvLimitFree = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_places_num, "field 'tvPlacesNum'");
		target.tvPlacesNum = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState'");
		target.tvOrderState = (TextView) view;
		// This is the only cast to LinearLayout, so the fl_layout_limit_free view must be a
		// LinearLayout or a subclass of it.
		view = finder.findRequiredView(source, R.id.fl_layout_limit_free, "field 'flLayoutLimitFree'");
		target.flLayoutLimitFree = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.tv_mydoctor_hospital_keshi_info, "field 'tvMydoctorHospitalKeshiInfo'");
		target.tvMydoctorHospitalKeshiInfo = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_children_tag, "field 'tvChildrenTag'");
		target.tvChildrenTag = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_tcm_tag, "field 'tvTcmTag'");
		target.tvTcmTag = (TextView) view;
	}

	/**
	 * Reset covers the same fourteen fields as inject, so the row keeps no view references
	 * afterwards.
	 */
	public static void reset(com.selvotec.biz.yizhen.adapter.SearchYiZhenDocResultAdapterItem target) {
		target.mIvPortrarit = null;
		target.mTvName = null;
		target.mTvTag = null;
		target.mTvGrade = null;
		target.mTvHospitalInfo = null;
		target.mTvInteractTitle = null;
		target.mTvInteractTip = null;
		target.tvLimitFree = null;
		target.tvPlacesNum = null;
		target.tvOrderState = null;
		target.flLayoutLimitFree = null;
		target.tvMydoctorHospitalKeshiInfo = null;
		target.tvChildrenTag = null;
		target.tvTcmTag = null;
	}
}
