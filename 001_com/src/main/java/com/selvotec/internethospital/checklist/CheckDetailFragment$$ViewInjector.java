/*
 * Binds the views of CheckDetailFragment to its fields and clears them again. inject looks up each
 * view by its resource id in the given source and casts it to the field's type. reset sets the
 * same fourteen fields back to null. inject must run before the fragment touches any of these
 * fields.
 */
package com.selvotec.internethospital.checklist;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class CheckDetailFragment$$ViewInjector {
	/**
	 * Every lookup is required, so a layout lacking one of these ids fails here. The quoted text
	 * names the field for that failure message.
	 */
	public static void inject(ButterKnife.Finder finder, final CheckDetailFragment target, Object source) {
		target.flHead = (FrameLayout) finder.findRequiredView(source, R.id.fl_head, "field 'flHead'");
		target.tvCheckTitle = (TextView) finder.findRequiredView(source, R.id.tv_check_title, "field 'tvCheckTitle'");
		target.tvCheckItemName = (TextView) finder.findRequiredView(source, R.id.tv_check_item_name, "field 'tvCheckItemName'");
		target.tvPatientInfo = (TextView) finder.findRequiredView(source, R.id.tv_patient_info, "field 'tvPatientInfo'");
		target.tvPatientLocation = (TextView) finder.findRequiredView(source, R.id.tv_patient_location, "field 'tvPatientLocation'");
		target.llCheckContents = (LinearLayout) finder.findRequiredView(source, R.id.ll_check_order_contents, "field 'llCheckContents'");
		target.tvDoctorName = (TextView) finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
		target.tvRequestTime = (TextView) finder.findRequiredView(source, R.id.tv_request_time, "field 'tvRequestTime'");
		target.mScrollView = (ScrollView) finder.findRequiredView(source, R.id.scrollview, "field 'mScrollView'");
		target.mBtnBottomLeft = (Button) finder.findRequiredView(source, R.id.btn_bottom_left, "field 'mBtnBottomLeft'");
		target.mBtnBottomRight = (Button) finder.findRequiredView(source, R.id.btn_bottom_right, "field 'mBtnBottomRight'");
		target.mIVCancel = (ImageView) finder.findRequiredView(source, R.id.iv_cancel, "field 'mIVCancel'");
		// There is no cast here because the field is declared as a plain View.
		target.mRlCancelTip = finder.findRequiredView(source, R.id.rl_cancel_tip, "field 'mRlCancelTip'");
		target.mTVCancelTip = (TextView) finder.findRequiredView(source, R.id.tv_cancel_tip, "field 'mTVCancelTip'");
	}

	/**
	 * Drops the view references that inject set, field for field. After this, any access to them
	 * sees null.
	 */
	public static void reset(CheckDetailFragment target) {
		target.flHead = null;
		target.tvCheckTitle = null;
		target.tvCheckItemName = null;
		target.tvPatientInfo = null;
		target.tvPatientLocation = null;
		target.llCheckContents = null;
		target.tvDoctorName = null;
		target.tvRequestTime = null;
		target.mScrollView = null;
		target.mBtnBottomLeft = null;
		target.mBtnBottomRight = null;
		target.mIVCancel = null;
		target.mRlCancelTip = null;
		target.mTVCancelTip = null;
	}
}
