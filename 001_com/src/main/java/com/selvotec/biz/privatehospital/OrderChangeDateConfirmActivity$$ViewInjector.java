/*
 * Binds the confirm-reschedule screen's views into OrderChangeDateConfirmActivity and releases
 * them again. inject looks up sixteen views by resource id in the given source, casts each to its
 * field type and assigns it to the matching field on the target. Both action buttons get a click
 * handler that routes to the target's onBtnClick. reset sets the same sixteen fields back to null,
 * so the activity holds no view references after it.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class OrderChangeDateConfirmActivity$$ViewInjector {
	/**
	 * Each findRequiredView call throws if the id is missing from source, and its description
	 * string goes into that error message. So every field listed here must exist in the layout the
	 * activity inflates. The cast on the next line must match the declared field type, or a
	 * ClassCastException follows.
	 */
	public static void inject(ButterKnife.Finder finder, final OrderChangeDateConfirmActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_doctordetails_name, "field 'iv_doctordetails_name'");
		target.iv_doctordetails_name = (RoundImageView) view;
		view = finder.findRequiredView(source, R.id.iv_sanjia_tag, "field 'iv_sanjia_tag'");
		target.iv_sanjia_tag = (ImageView) view;
		view = finder.findRequiredView(source, R.id.tv_change_date_name, "field 'tv_change_date_name'");
		target.tv_change_date_name = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_change_date_occupation, "field 'tv_change_date_occupation'");
		target.tv_change_date_occupation = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tv_hospital_name'");
		target.tv_hospital_name = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_jiuzhen_time, "field 'tv_jiuzhen_time'");
		target.tv_jiuzhen_time = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_jiuzhen_hospital, "field 'tv_jiuzhen_hospital'");
		target.tv_jiuzhen_hospital = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_jiuzhen_newfee, "field 'tv_jiuzhen_newfee'");
		target.tv_jiuzhen_newfee = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_jiuzhen_oldfee, "field 'tv_jiuzhen_oldfee'");
		target.tv_jiuzhen_oldfee = (TextView) view;
		// The description names both the field and onBtnClick because this view is stored and also
		// wired to a click handler.
		view = finder.findRequiredView(source, R.id.tv_comfirm_change_date, "field 'tv_comfirm_change_date' and method 'onBtnClick'");
		target.tv_comfirm_change_date = (TextView) view;
		// DebouncingOnClickListener passes the click to doClick only when it is not too close to
		// another click, and doClick forwards the view to onBtnClick. The activity switches on the
		// view's id there to tell this button from tv_change_date_topay.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onBtnClick(v);
				}
			});
		target.ll_change_date_minus = (LinearLayout) finder.findRequiredView(source, R.id.ll_change_date_minus, "field 'll_change_date_minus'");
		view = finder.findRequiredView(source, R.id.ll_change_date_plus, "field 'll_change_date_plus'");
		target.ll_change_date_plus = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.tv_hint_minus, "field 'tv_hint_minus'");
		target.tv_hint_minus = (TextView) view;
		// Wired the same way as tv_comfirm_change_date, so both buttons share one handler and
		// start the same availability check.
		view = finder.findRequiredView(source, R.id.tv_change_date_topay, "field 'tv_change_date_topay' and method 'onBtnClick'");
		target.tv_change_date_topay = (TextView) view;
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(View v) {
					target.onBtnClick(v);
				}
			});
		target.tv_hint_plus = (TextView) finder.findRequiredView(source, R.id.tv_hint_plus, "field 'tv_hint_plus'");
		view = finder.findRequiredView(source, R.id.tv_hint_money_plus, "field 'tv_hint_money_plus'");
		target.tv_hint_money_plus = (TextView) view;
	}

	/**
	 * Clears exactly the fields inject assigned, in the same order. A field added to inject must
	 * also be added here, or its view stays referenced.
	 */
	public static void reset(OrderChangeDateConfirmActivity target) {
		target.iv_doctordetails_name = null;
		target.iv_sanjia_tag = null;
		target.tv_change_date_name = null;
		target.tv_change_date_occupation = null;
		target.tv_hospital_name = null;
		target.tv_jiuzhen_time = null;
		target.tv_jiuzhen_hospital = null;
		target.tv_jiuzhen_newfee = null;
		target.tv_jiuzhen_oldfee = null;
		target.tv_comfirm_change_date = null;
		target.ll_change_date_minus = null;
		target.ll_change_date_plus = null;
		target.tv_hint_minus = null;
		target.tv_change_date_topay = null;
		target.tv_hint_plus = null;
		target.tv_hint_money_plus = null;
	}
}
