/*
 * Copies views from a layout into the fields of a TuwenOrderDetailActivity, and later clears them.
 * inject looks up each view by its resource id through a ButterKnife.Finder, casts it to the
 * field's declared type, and stores it on the target. reset sets the same set of fields back to
 * null. inject must run after the layout holding these ids is attached to the source. Code that
 * runs between reset and the next inject finds every listed field null.
 */
package com.selvotec.teamnetcase;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.drcooperation.expertteam.widget.GroupView;

/**
 * Static-only helper; it holds no state of its own and writes only to the target passed in.
 */
public class TuwenOrderDetailActivity$$ViewInjector
{
	/**
	 * Fills each view field in one fixed sequence. findRequiredView fails with an error that
	 * carries the quoted field description if an id is missing from source, so every one of these
	 * ids must exist in the inflated layout. The caster after each lookup throws
	 * ClassCastException if the layout declares a different widget type for that id.
	 */
	public static void inject(ButterKnife.Finder finder, final TuwenOrderDetailActivity target, Object source)
	{
		// Reused for every lookup; it only carries the found view to the cast on the next line.
		View view;
		view = finder.findRequiredView(source, R.id.ll_order_progress_info, "field 'llOrderProgressInfo'");
		target.llOrderProgressInfo = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.rl_order_progress_info, "field 'rlOrderProgressInfo'");
		target.rlOrderProgressInfo = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.tv_menzhen_title, "field 'tvMenzhenTitle'");
		target.tvMenzhenTitle = (TextView) view;
		view = finder.findRequiredView(source, R.id.ll_doctor_detail_info, "field 'llDoctorDetailInfo'");
		target.llDoctorDetailInfo = (LinearLayout) view;
		// The avatar is cast to the custom GroupView, so the layout must declare that exact widget
		// class for iv_doctor_avatar.
		view = finder.findRequiredView(source, R.id.iv_doctor_avatar, "field 'ivDoctorAvatar'");
		target.ivDoctorAvatar = (GroupView) view;
		view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
		target.tvDoctorName = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'tvDoctorHospital'");
		target.tvDoctorHospital = (TextView) view;
		view = finder.findRequiredView(source, R.id.ll_menzhen_info, "field 'llMenzhenInfo'");
		target.llMenzhenInfo = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.tv_patient_title, "field 'tvPatientTitle'");
		target.tvPatientTitle = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_bingli_detail, "field 'tvBingliDetail'");
		target.tvBingliDetail = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_patient_info_title, "field 'tvPatientInfoTitle'");
		target.tvPatientInfoTitle = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_patient_info, "field 'tvPatientInfo'");
		target.tvPatientInfo = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_patient_disease_title, "field 'tvPatientDiseaseTitle'");
		target.tvPatientDiseaseTitle = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_patient_disease, "field 'tvPatientDisease'");
		target.tvPatientDisease = (TextView) view;
		view = finder.findRequiredView(source, R.id.ll_patient_info, "field 'llPatientInfo'");
		target.llPatientInfo = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.tv_pay_title, "field 'tvPayTitle'");
		target.tvPayTitle = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_pay_status, "field 'tvPayStatus'");
		target.tvPayStatus = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
		target.tvTotalPrice = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_discount, "field 'tvDiscount'");
		target.tvDiscount = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_haodou, "field 'tvHaodou'");
		target.tvHaodou = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
		target.tvBalance = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_real_payment, "field 'tvRealPayment'");
		target.tvRealPayment = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
		target.tvPayTime = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
		target.tvOrderId = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
		target.tvCreateTime = (TextView) view;
		view = finder.findRequiredView(source, R.id.ll_pay_info, "field 'llPayInfo'");
		target.llPayInfo = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.ll_pay_time_info, "field 'llPayTimeInfo'");
		target.llPayTimeInfo = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.ll_pay_detail_info, "field 'llPayDetailInfo'");
		target.llPayDetailInfo = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.ll_total_price, "field 'llTotalPrice'");
		target.llTotalPrice = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.ll_discount, "field 'llDiscount'");
		target.llDiscount = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.ll_haodou, "field 'llHaodou'");
		target.llHaodou = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.ll_balance, "field 'llBalance'");
		target.llBalance = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.ll_real_payment, "field 'llRealPayment'");
		target.llRealPayment = (LinearLayout) view;
		// The last lookup; a field added to the activity needs a matching lookup here and a
		// matching null in reset.
		view = finder.findRequiredView(source, R.id.iv_suggestion_box, "field 'ivSuggestionBox'");
		target.ivSuggestionBox = (ImageView) view;
	}

	/**
	 * Clears the same fields that inject assigns, so the activity holds no references to the old
	 * view tree; any field added to inject must also be cleared here.
	 */
	public static void reset(TuwenOrderDetailActivity target)
	{
		target.llOrderProgressInfo = null;
		target.rlOrderProgressInfo = null;
		target.tvMenzhenTitle = null;
		target.llDoctorDetailInfo = null;
		target.ivDoctorAvatar = null;
		target.tvDoctorName = null;
		target.tvDoctorHospital = null;
		target.llMenzhenInfo = null;
		target.tvPatientTitle = null;
		target.tvBingliDetail = null;
		target.tvPatientInfoTitle = null;
		target.tvPatientInfo = null;
		target.tvPatientDiseaseTitle = null;
		target.tvPatientDisease = null;
		target.llPatientInfo = null;
		target.tvPayTitle = null;
		target.tvPayStatus = null;
		target.tvTotalPrice = null;
		target.tvDiscount = null;
		target.tvHaodou = null;
		target.tvBalance = null;
		target.tvRealPayment = null;
		target.tvPayTime = null;
		target.tvOrderId = null;
		target.tvCreateTime = null;
		target.llPayInfo = null;
		target.llPayTimeInfo = null;
		target.llPayDetailInfo = null;
		target.llTotalPrice = null;
		target.llDiscount = null;
		target.llHaodou = null;
		target.llBalance = null;
		target.llRealPayment = null;
		target.ivSuggestionBox = null;
	}
}
