/*
 * Binds the order-detail activity's views to its fields and wires its click handler. inject asks
 * the ButterKnife Finder for each required view inside source, casts it to the field's declared
 * type and stores it on target. The yellow-tip row and the four action buttons also get a
 * DebouncingOnClickListener that forwards to target.onViewClicked. reset sets every field that
 * inject assigned back to null. inject has to run once the views exist and before target reads any
 * of these fields.
 */
package com.selvotec.memberclub;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class MemberClubOrderDetailActivity$$ViewInjector
{
	/**
	 * source is what the finder searches, such as the activity itself or a root view. Lookups run
	 * one after another in this fixed order. The first missing view throws, so target is left with
	 * only the fields assigned before it.
	 */
	public static void inject(final ButterKnife.Finder finder, final com.selvotec.memberclub.MemberClubOrderDetailActivity target, Object source)
	{
		View view;
		// findRequiredView throws rather than returning null when no view with this id exists, and
		// the quoted description names the field in that error.
		view = finder.findRequiredView(source, R.id.tv_yellow_tip, "field 'tvYellowTip'");
		// The cast throws ClassCastException if the layout declares a different widget type for
		// this id.
		target.tvYellowTip = (android.widget.TextView)view;
		// The description names both the field and the click method because this view feeds both.
		view = finder.findRequiredView(source, R.id.ll_yellow_tip, "field 'llYellowTip' and method 'onViewClicked'");
		target.llYellowTip = (android.widget.LinearLayout)view;
		// ButterKnife's debouncing listener drops any click that lands before the main thread has
		// run the re-enable task posted by the previous one. That flag is shared by every such
		// listener, so a quick tap on a second button right after the first is dropped too.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(
				android.view.View p0)
			{
				// Passes the clicked view on, so the single onViewClicked handler can branch on
				// its id.
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType'");
		target.tvOrderType = (android.widget.TextView)view;
		view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
		target.tvOrderStatus = (android.widget.TextView)view;
		view = finder.findRequiredView(source, R.id.tv_doctor_info_title, "field 'tvDoctorInfoTitle'");
		target.tvDoctorInfoTitle = (android.widget.TextView)view;
		view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'");
		target.tvDoctorInfo = (android.widget.TextView)view;
		view = finder.findRequiredView(source, R.id.ll_doctor_info, "field 'llDoctorInfo'");
		target.llDoctorInfo = (android.widget.LinearLayout)view;
		view = finder.findRequiredView(source, R.id.tv_price_title, "field 'tvPriceTitle'");
		target.tvPriceTitle = (android.widget.TextView)view;
		view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
		target.tvPrice = (android.widget.TextView)view;
		view = finder.findRequiredView(source, R.id.ll_price, "field 'llPrice'");
		target.llPrice = (android.widget.LinearLayout)view;
		// The id here, and for tvPatientInfo below, is a number literal instead of an R.id field;
		// the finder compares it with view ids as written.
		view = finder.findRequiredView(source, 2131303533, "field 'tvPatientInfoTitle'");
		target.tvPatientInfoTitle = (android.widget.TextView)view;
		view = finder.findRequiredView(source, R.id.tv_pregnancy, "field 'tvPregnancy'");
		target.tvPregnancy = (android.widget.TextView)view;
		view = finder.findRequiredView(source, R.id.tv_basic_info_title, "field 'tvBasicInfoTitle'");
		target.tvBasicInfoTitle = (android.widget.TextView)view;
		view = finder.findRequiredView(source, 2131303532, "field 'tvPatientInfo'");
		target.tvPatientInfo = (android.widget.TextView)view;
		view = finder.findRequiredView(source, R.id.tv_disease_name_title, "field 'tvDiseaseNameTitle'");
		target.tvDiseaseNameTitle = (android.widget.TextView)view;
		view = finder.findRequiredView(source, R.id.tv_disease_name, "field 'tvDiseaseName'");
		target.tvDiseaseName = (android.widget.TextView)view;
		view = finder.findRequiredView(source, R.id.tv_hope_help_title, "field 'tvHopeHelpTitle'");
		target.tvHopeHelpTitle = (android.widget.TextView)view;
		view = finder.findRequiredView(source, R.id.tv_hope_help, "field 'tvHopeHelp'");
		target.tvHopeHelp = (android.widget.TextView)view;
		view = finder.findRequiredView(source, R.id.ll_hope_help, "field 'llHopeHelp'");
		target.llHopeHelp = (android.widget.LinearLayout)view;
		view = finder.findRequiredView(source, R.id.tv_disease_description_title, "field 'tvDiseaseDescriptionTitle'");
		target.tvDiseaseDescriptionTitle = (android.widget.TextView)view;
		view = finder.findRequiredView(source, R.id.tv_disease_change_title, "field 'tvDiseaseChangeTitle'");
		target.tvDiseaseChangeTitle = (android.widget.TextView)view;
		view = finder.findRequiredView(source, R.id.tv_disease_change, "field 'tvDiseaseChange'");
		target.tvDiseaseChange = (android.widget.TextView)view;
		view = finder.findRequiredView(source, R.id.ll_hospital, "field 'llHospital'");
		target.llHospital = (android.widget.LinearLayout)view;
		view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'");
		target.tvHospital = (android.widget.TextView)view;
		view = finder.findRequiredView(source, R.id.tv_disease_duration_title, "field 'tvDiseaseDurationTitle'");
		target.tvDiseaseDurationTitle = (android.widget.TextView)view;
		view = finder.findRequiredView(source, R.id.tv_disease_duration, "field 'tvDiseaseDuration'");
		target.tvDiseaseDuration = (android.widget.TextView)view;
		view = finder.findRequiredView(source, R.id.tv_disease_detail, "field 'tvDiseaseDetail'");
		target.tvDiseaseDetail = (android.widget.TextView)view;
		// The grid is the app's own XGridView, so the layout must use that class for this id or
		// the cast fails.
		view = finder.findRequiredView(source, R.id.gv_attachments, "field 'gvAttachments'");
		target.gvAttachments = (com.selvotec.android.base.components.customlistviews.XGridView)view;
		view = finder.findRequiredView(source, R.id.ll_disease_description, "field 'llDiseaseDescription'");
		target.llDiseaseDescription = (android.widget.LinearLayout)view;
		view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
		target.tvOrderId = (android.widget.TextView)view;
		view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
		target.tvOrderTime = (android.widget.TextView)view;
		view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
		target.tvPayTime = (android.widget.TextView)view;
		// Each of the four buttons from here on is bound the same way: field first, then a
		// listener routed to the same onViewClicked as the yellow tip.
		view = finder.findRequiredView(source, R.id.btn_goto_member, "field 'btnGotoMember' and method 'onViewClicked'");
		target.btnGotoMember = (android.widget.Button)view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(
				android.view.View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder' and method 'onViewClicked'");
		target.btnCancelOrder = (android.widget.Button)view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(
				android.view.View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_goto_flow, "field 'btnGotoFlow' and method 'onViewClicked'");
		target.btnGotoFlow = (android.widget.Button)view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(
				android.view.View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_goto_pay, "field 'btnGotoPay' and method 'onViewClicked'");
		target.btnGotoPay = (android.widget.Button)view;
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(
				android.view.View p0)
			{
				target.onViewClicked(p0);
			}
		});
		// The remaining views are stored as fields only and get no listener.
		view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
		target.llBottom = (android.widget.LinearLayout)view;
		view = finder.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
		target.layoutMain = (android.widget.LinearLayout)view;
		view = finder.findRequiredView(source, R.id.iv_suggestion_box, "field 'ivSuggestionBox'");
		target.ivSuggestionBox = (android.widget.ImageView)view;
	}
	/**
	 * Drops each view reference inject stored, so target no longer holds the old view tree. It
	 * detaches no listeners, and calling a method on any of these fields afterwards throws
	 * NullPointerException.
	 */
	public static void reset(com.selvotec.memberclub.MemberClubOrderDetailActivity target)
	{
		target.tvYellowTip = null;
		target.llYellowTip = null;
		target.tvOrderType = null;
		target.tvOrderStatus = null;
		target.tvDoctorInfoTitle = null;
		target.tvDoctorInfo = null;
		target.llDoctorInfo = null;
		target.tvPriceTitle = null;
		target.tvPrice = null;
		target.llPrice = null;
		target.tvPatientInfoTitle = null;
		target.tvPregnancy = null;
		target.tvBasicInfoTitle = null;
		target.tvPatientInfo = null;
		target.tvDiseaseNameTitle = null;
		target.tvDiseaseName = null;
		target.tvHopeHelpTitle = null;
		target.tvHopeHelp = null;
		target.llHopeHelp = null;
		target.tvDiseaseDescriptionTitle = null;
		target.tvDiseaseChangeTitle = null;
		target.tvDiseaseChange = null;
		target.llHospital = null;
		target.tvHospital = null;
		target.tvDiseaseDurationTitle = null;
		target.tvDiseaseDuration = null;
		target.tvDiseaseDetail = null;
		target.gvAttachments = null;
		target.llDiseaseDescription = null;
		target.tvOrderId = null;
		target.tvOrderTime = null;
		target.tvPayTime = null;
		target.btnGotoMember = null;
		target.btnCancelOrder = null;
		target.btnGotoFlow = null;
		target.btnGotoPay = null;
		target.llBottom = null;
		target.layoutMain = null;
		target.ivSuggestionBox = null;
	}
}
