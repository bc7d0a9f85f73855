/*
 * Binds each of the 28 view fields of BookingSurgeryInfoFragment to the view with its layout id,
 * and sends clicks on eight views to the fragment's single onClick handler. inject looks up each
 * id in source through the Finder, casts the view to the field's type and stores it on the target.
 * Two of the clickable views, rl_reimburse and tv_surgery_agreement, get a listener but no field.
 * reset sets the same 28 fields back to null.
 */
package com.selvotec.ptt.frontproduct.doctorsurgery.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.view.XListView;

public class BookingSurgeryInfoFragment$$ViewInjector {
	/**
	 * findRequiredView fails when the id is not in source, and the quoted string names the field
	 * or method for that failure message. The cast after each lookup throws ClassCastException if
	 * the layout declares the view with another type.
	 */
	public static void inject(ButterKnife.Finder finder, final BookingSurgeryInfoFragment target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.rl_bottom, "field 'mRlBottom'");
		target.mRlBottom = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.tv_goto_booking, "field 'mBtnGotoBooking' and method 'onClick'");
		target.mBtnGotoBooking = (TextView) view;
		// The listener debounces repeated taps and then calls target.onClick(v), which tells the
		// views apart by id. Because the anonymous class captures the final target, the view keeps
		// the fragment reachable for as long as the listener is set.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_indent_num, "field 'mTvIndentNum'");
		target.mTvIndentNum = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_indent_date, "field 'mTvIndentDate'");
		target.mTvIndentDate = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_patient_info, "field 'mTvPatientInfo'");
		target.mTvPatientInfo = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_patient_locate, "field 'mTvPatientLocate'");
		target.mTvPatientLocate = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_diagnose_name, "field 'mTvDiagnoseName'");
		target.mTvDiagnoseName = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_surgery_name, "field 'mTvSurgeryName'");
		target.mTvSurgeryName = (TextView) view;
		view = finder.findRequiredView(source, R.id.ll_doc_exhort, "field 'mLlDocExhort'");
		target.mLlDocExhort = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.tv_doc_exhort, "field 'mTvDocExhort'");
		target.mTvDocExhort = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'mTvDoctorInfo'");
		target.mTvDoctorInfo = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_cooperate_hospital_title, "field 'mTvCooperateHospitalTitle' and method 'onClick'");
		target.mTvCooperateHospitalTitle = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// select_view1 is stored as a plain View, so no cast is needed.
		view = finder.findRequiredView(source, R.id.select_view1, "field 'mSelectLine1'");
		target.mSelectLine1 = view;
		view = finder.findRequiredView(source, R.id.cooperate_hospital, "field 'mCooperateHospitalLayout'");
		target.mCooperateHospitalLayout = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.tv_locate_hospital_title, "field 'mTvLocateHospitalTitle' and method 'onClick'");
		target.mTvLocateHospitalTitle = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.select_view2, "field 'mSelectLine2'");
		target.mSelectLine2 = view;
		view = finder.findRequiredView(source, R.id.locate_hospital, "field 'mLocateHospitalLayout'");
		target.mLocateHospitalLayout = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.rl_nodata_layout, "field 'mNodataLayout'");
		target.mNodataLayout = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.iv_chosen, "field 'mImgvChecked' and method 'onClick'");
		target.mImgvChecked = (ImageView) view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_locate_hospital, "field 'mTvLocateHospital'");
		target.mTvLocateHospital = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_notice2, "field 'mTvNotice2'");
		target.mTvNotice2 = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_goto_appoint, "field 'mTvGotoAppoint' and method 'onClick'");
		target.mTvGotoAppoint = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_goon_consult, "field 'mTvGotoConsult' and method 'onClick'");
		target.mTvGotoConsult = (TextView) view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_price_title, "field 'mTvPriceTitle'");
		target.mTvPriceTitle = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
		target.mTvPrice = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_process_status_num1, "field 'mTvProcessStatusNum1'");
		target.mTvProcessStatusNum1 = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_process_status_txt1, "field 'mTvProcessStatusTxt1'");
		target.mTvProcessStatusTxt1 = (TextView) view;
		// The list view is a custom XListView, and the cast requires the layout to declare exactly
		// that type or a subclass.
		view = finder.findRequiredView(source, R.id.lv_coorperate_hospital, "field 'mLvCooperateHospitalList'");
		target.mLvCooperateHospitalList = (XListView) view;
		// Only a click handler is attached here. No field keeps this view, so reset has nothing to
		// clear for it.
		view = finder.findRequiredView(source, R.id.rl_reimburse, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_surgery_agreement, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	/**
	 * Clears only the fields. Listeners set in inject stay on their views and still reference
	 * target through the captured variable.
	 */
	public static void reset(BookingSurgeryInfoFragment target) {
		target.mRlBottom = null;
		target.mBtnGotoBooking = null;
		target.mTvIndentNum = null;
		target.mTvIndentDate = null;
		target.mTvPatientInfo = null;
		target.mTvPatientLocate = null;
		target.mTvDiagnoseName = null;
		target.mTvSurgeryName = null;
		target.mLlDocExhort = null;
		target.mTvDocExhort = null;
		target.mTvDoctorInfo = null;
		target.mTvCooperateHospitalTitle = null;
		target.mSelectLine1 = null;
		target.mCooperateHospitalLayout = null;
		target.mTvLocateHospitalTitle = null;
		target.mSelectLine2 = null;
		target.mLocateHospitalLayout = null;
		target.mNodataLayout = null;
		target.mImgvChecked = null;
		target.mTvLocateHospital = null;
		target.mTvNotice2 = null;
		target.mTvGotoAppoint = null;
		target.mTvGotoConsult = null;
		target.mTvPriceTitle = null;
		target.mTvPrice = null;
		target.mTvProcessStatusNum1 = null;
		target.mTvProcessStatusTxt1 = null;
		target.mLvCooperateHospitalList = null;
	}
}
