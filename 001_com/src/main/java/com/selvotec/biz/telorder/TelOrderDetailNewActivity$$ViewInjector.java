/*
 * Binds the widgets of TelOrderDetailNewActivity's layout to that activity's fields, and clears
 * them again. inject looks up each view by its R.id through the ButterKnife Finder, casts it to
 * the field's type and stores it on the target. It also attaches the one click handler, which
 * forwards taps on the waiting-phone row to target.toProcess(). reset sets every field that inject
 * assigned back to null, in the same order. inject can only succeed once the source already holds
 * the inflated layout, and reset is meant for after inject, once the views should no longer be
 * reachable from the activity.
 */
package com.selvotec.biz.telorder;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

/**
 * Holds no state of its own; both static methods read and write only the target passed in, so one
 * class serves every instance of the activity.
 */
public class TelOrderDetailNewActivity$$ViewInjector
{
	/**
	 * source is whatever the Finder knows how to search (an activity or a view), and finder
	 * decides how an id is resolved within it. target is final so the anonymous click listener
	 * below can capture it and call back into the same activity instance.
	 */
	public static void inject(ButterKnife.Finder finder, final TelOrderDetailNewActivity target, Object source)
	{
		// A single scratch variable is reused for every lookup; each block overwrites it before
		// the value is stored, so nothing carries over from one block to the next.
		View view;
		// findRequiredView fails instead of returning null when the id is absent, and the quoted
		// description names the field so that failure message points at the field. This means
		// every field below is non-null once inject returns. Fields typed as plain View, like this
		// one, need no cast and accept any widget type.
		view = finder.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
		target.layoutMain = view;

		// The five status containers, their five number labels and their five text labels form
		// three parallel groups indexed 1 to 5. For example, llTelOrderStatus3,
		// llTelOrderStatusNum3 and llTelOrderStatusTxt3 all belong to the third step.
		view = finder.findRequiredView(source, R.id.ll_telorder_status1, "field 'llTelOrderStatus1'");
		target.llTelOrderStatus1 = view;

		view = finder.findRequiredView(source, R.id.ll_telorder_status2, "field 'llTelOrderStatus2'");
		target.llTelOrderStatus2 = view;

		view = finder.findRequiredView(source, R.id.ll_telorder_status3, "field 'llTelOrderStatus3'");
		target.llTelOrderStatus3 = view;

		view = finder.findRequiredView(source, R.id.ll_telorder_status4, "field 'llTelOrderStatus4'");
		target.llTelOrderStatus4 = view;

		view = finder.findRequiredView(source, R.id.ll_telorder_status5, "field 'llTelOrderStatus5'");
		target.llTelOrderStatus5 = view;

		// From here, each lookup is cast to the field's declared widget type. If the layout
		// declares a different class under this id, the cast throws ClassCastException during
		// inject, before any later field is assigned.
		view = finder.findRequiredView(source, R.id.tv_telorder_status_num1, "field 'llTelOrderStatusNum1'");
		target.llTelOrderStatusNum1 = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.tv_telorder_status_num2, "field 'llTelOrderStatusNum2'");
		target.llTelOrderStatusNum2 = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.tv_telorder_status_num3, "field 'llTelOrderStatusNum3'");
		target.llTelOrderStatusNum3 = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.tv_telorder_status_num4, "field 'llTelOrderStatusNum4'");
		target.llTelOrderStatusNum4 = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.tv_telorder_status_num5, "field 'llTelOrderStatusNum5'");
		target.llTelOrderStatusNum5 = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.tv_telorder_status_txt1, "field 'llTelOrderStatusTxt1'");
		target.llTelOrderStatusTxt1 = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.tv_telorder_status_txt2, "field 'llTelOrderStatusTxt2'");
		target.llTelOrderStatusTxt2 = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.tv_telorder_status_txt3, "field 'llTelOrderStatusTxt3'");
		target.llTelOrderStatusTxt3 = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.tv_telorder_status_txt4, "field 'llTelOrderStatusTxt4'");
		target.llTelOrderStatusTxt4 = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.tv_telorder_status_txt5, "field 'llTelOrderStatusTxt5'");
		target.llTelOrderStatusTxt5 = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.tv_refund_tip, "field 'tvRefundTip'");
		target.tvRefundTip = (android.widget.TextView) view;

		// The description names both the field and the method 'toProcess', because this one lookup
		// serves both a field binding and a click binding.
		view = finder.findRequiredView(source, R.id.ll_waitng_phone, "field 'llWaitngPhone' and method 'toProcess'");
		target.llWaitngPhone = (android.widget.RelativeLayout) view;
		// Only this view gets a listener in inject. DebouncingOnClickListener drops a second tap
		// that arrives before the first has been dispatched, so a quick double tap runs toProcess
		// once rather than twice.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
		{
			@Override
			public void doClick(android.view.View p0)
			{
				// Calls back into the activity with no arguments; the tapped view p0 is ignored.
				target.toProcess();
			}
		});

		view = finder.findRequiredView(source, R.id.tv_waitng_phone, "field 'tvWaitngPhone'");
		target.tvWaitngPhone = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.tv_common_questions, "field 'tvCommonQuestions'");
		target.tvCommonQuestions = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType'");
		target.tvOrderType = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
		target.tvOrderStatus = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.tv_doctor_base_info, "field 'tvDoctorBaseInfo'");
		target.tvDoctorBaseInfo = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
		target.tvPrice = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.tv_call_time, "field 'tvCallTime'");
		target.tvCallTime = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.layout_notice, "field 'layoutNotice'");
		target.layoutNotice = view;

		view = finder.findRequiredView(source, R.id.tv_notice_content, "field 'tvNoticeContent'");
		target.tvNoticeContent = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.layout_recording_title, "field 'layoutRecordingTitle'");
		target.layoutRecordingTitle = view;

		view = finder.findRequiredView(source, R.id.tv_recording_decording, "field 'tvRecordingDecording'");
		target.tvRecordingDecording = (android.widget.TextView) view;

		// The description uses the field's own underscored name as written, since it must match
		// the target field for the failure message to be accurate.
		view = finder.findRequiredView(source, R.id.tv_goto_play, "field 'tv_goto_play'");
		target.tv_goto_play = (android.widget.TextView) view;

		// Container fields are cast to ViewGroup rather than a concrete layout class, so any
		// layout type under this id satisfies the cast.
		view = finder.findRequiredView(source, R.id.layout_suggestion, "field 'layoutSuggestion'");
		target.layoutSuggestion = (android.view.ViewGroup) view;

		view = finder.findRequiredView(source, R.id.layout_suggestion_title, "field 'layoutSuggestionTitle'");
		target.layoutSuggestionTitle = (android.view.ViewGroup) view;

		// The id is tv_suggestion_switcher but the field is btnSuggestionSwitcher. The description
		// string follows the field name, not the id.
		view = finder.findRequiredView(source, R.id.tv_suggestion_switcher, "field 'btnSuggestionSwitcher'");
		target.btnSuggestionSwitcher = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.iv_suggestion_arrow, "field 'ivSuggestionArrow'");
		target.ivSuggestionArrow = (android.widget.ImageView) view;

		view = finder.findRequiredView(source, R.id.tv_suggestion, "field 'tvSuggestion'");
		target.tvSuggestion = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.tv_patient_base_info, "field 'tvPatientBaseInfo'");
		target.tvPatientBaseInfo = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.tv_gestation, "field 'tvGestation'");
		target.tvGestation = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.tv_disease_name, "field 'tvDiseaseName'");
		target.tvDiseaseName = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.layout_patient_phone, "field 'layoutPatientPhone'");
		target.layoutPatientPhone = view;

		view = finder.findRequiredView(source, R.id.tv_patient_phone, "field 'tvPatientPhone'");
		target.tvPatientPhone = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.layout_allergy, "field 'layoutAllergy'");
		target.layoutAllergy = (android.view.ViewGroup) view;

		view = finder.findRequiredView(source, R.id.layout_allergy_list, "field 'layoutAllergyList'");
		target.layoutAllergyList = (android.view.ViewGroup) view;

		view = finder.findRequiredView(source, R.id.layout_disease_history, "field 'layoutDiseaseHistory'");
		target.layoutDiseaseHistory = (android.view.ViewGroup) view;

		view = finder.findRequiredView(source, R.id.layout_disease_history_list, "field 'layoutDiseaseHistoryList'");
		target.layoutDiseaseHistoryList = (android.view.ViewGroup) view;

		view = finder.findRequiredView(source, R.id.layout_hospital, "field 'layoutHospital'");
		target.layoutHospital = (android.view.ViewGroup) view;

		view = finder.findRequiredView(source, R.id.layout_hospital_list, "field 'layoutHospitalList'");
		target.layoutHospitalList = (android.view.ViewGroup) view;

		view = finder.findRequiredView(source, R.id.layout_medicine, "field 'layoutMedicine'");
		target.layoutMedicine = (android.view.ViewGroup) view;

		view = finder.findRequiredView(source, R.id.layout_medicine_list, "field 'layoutMedicineList'");
		target.layoutMedicineList = (android.view.ViewGroup) view;

		view = finder.findRequiredView(source, R.id.layout_disease_desc, "field 'layoutDiseaseDesc'");
		target.layoutDiseaseDesc = (android.view.ViewGroup) view;

		view = finder.findRequiredView(source, R.id.tv_disease_desc, "field 'tvDiseaseDesc'");
		target.tvDiseaseDesc = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.layout_disease_desc_list, "field 'layoutDiseaseDescList'");
		target.layoutDiseaseDescList = (android.view.ViewGroup) view;

		// The id is layout_disease_desc_photos (plural) while the field is layoutDiseaseDescPhoto.
		// Only the R.id value decides which view is found.
		view = finder.findRequiredView(source, R.id.layout_disease_desc_photos, "field 'layoutDiseaseDescPhoto'");
		target.layoutDiseaseDescPhoto = (android.view.ViewGroup) view;

		view = finder.findRequiredView(source, R.id.layout_hope_help, "field 'layoutHopeHelp'");
		target.layoutHopeHelp = view;

		view = finder.findRequiredView(source, R.id.tv_hope_help, "field 'tvHopeHelp'");
		target.tvHopeHelp = (android.widget.TextView) view;

		// btnCallHelper is stored as a plain View and gets no listener here. Any click handling
		// for it has to be attached by the activity after inject.
		view = finder.findRequiredView(source, R.id.btn_call_helper, "field 'btnCallHelper'");
		target.btnCallHelper = view;

		view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
		target.tvOrderNum = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
		target.tvCreateTime = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
		target.tvPayTime = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.layout_pay_time, "field 'layoutPayTime'");
		target.layoutPayTime = view;

		view = finder.findRequiredView(source, R.id.tv_cancel_time, "field 'tvCancelTime'");
		target.tvCancelTime = (android.widget.TextView) view;

		view = finder.findRequiredView(source, R.id.layout_cancel_time, "field 'layoutCancelTime'");
		target.layoutCancelTime = view;

		// The bottom button row and the floating bar are cast to their concrete classes,
		// LinearLayout and RelativeLayout. Changing either tag in the layout without changing the
		// field type breaks inject here.
		view = finder.findRequiredView(source, R.id.ll_bottom_buttons, "field 'llBottomButtons'");
		target.llBottomButtons = (android.widget.LinearLayout) view;

		view = finder.findRequiredView(source, R.id.rl_bottom_float, "field 'rlBottomFloat'");
		target.rlBottomFloat = (android.widget.RelativeLayout) view;

		// This is the last lookup. After it, all fields that reset clears have been assigned.
		view = finder.findRequiredView(source, R.id.suggestion_box, "field 'suggestionBox'");
		target.suggestionBox = (android.widget.ImageView) view;
	}

	/**
	 * Nulls every field that inject assigned, so the activity stops holding references to its
	 * views. It does not remove the click listener set on llWaitngPhone. That listener stays on
	 * the view and still references target until the view itself is discarded.
	 */
	public static void reset(TelOrderDetailNewActivity target)
	{
		// The assignments run in the same order as the lookups in inject. When a field is added to
		// or removed from inject, the matching line here has to change too, or the activity keeps
		// a stale view reference.
		target.layoutMain = null;
		target.llTelOrderStatus1 = null;
		target.llTelOrderStatus2 = null;
		target.llTelOrderStatus3 = null;
		target.llTelOrderStatus4 = null;
		target.llTelOrderStatus5 = null;
		target.llTelOrderStatusNum1 = null;
		target.llTelOrderStatusNum2 = null;
		target.llTelOrderStatusNum3 = null;
		target.llTelOrderStatusNum4 = null;
		target.llTelOrderStatusNum5 = null;
		target.llTelOrderStatusTxt1 = null;
		target.llTelOrderStatusTxt2 = null;
		target.llTelOrderStatusTxt3 = null;
		target.llTelOrderStatusTxt4 = null;
		target.llTelOrderStatusTxt5 = null;
		target.tvRefundTip = null;
		target.llWaitngPhone = null;
		target.tvWaitngPhone = null;
		target.tvCommonQuestions = null;
		target.tvOrderType = null;
		target.tvOrderStatus = null;
		target.tvDoctorBaseInfo = null;
		target.tvPrice = null;
		target.tvCallTime = null;
		target.layoutNotice = null;
		target.tvNoticeContent = null;
		target.layoutRecordingTitle = null;
		target.tvRecordingDecording = null;
		target.tv_goto_play = null;
		target.layoutSuggestion = null;
		target.layoutSuggestionTitle = null;
		target.btnSuggestionSwitcher = null;
		target.ivSuggestionArrow = null;
		target.tvSuggestion = null;
		target.tvPatientBaseInfo = null;
		target.tvGestation = null;
		target.tvDiseaseName = null;
		target.layoutPatientPhone = null;
		target.tvPatientPhone = null;
		target.layoutAllergy = null;
		target.layoutAllergyList = null;
		target.layoutDiseaseHistory = null;
		target.layoutDiseaseHistoryList = null;
		target.layoutHospital = null;
		target.layoutHospitalList = null;
		target.layoutMedicine = null;
		target.layoutMedicineList = null;
		target.layoutDiseaseDesc = null;
		target.tvDiseaseDesc = null;
		target.layoutDiseaseDescList = null;
		target.layoutDiseaseDescPhoto = null;
		target.layoutHopeHelp = null;
		target.tvHopeHelp = null;
		target.btnCallHelper = null;
		target.tvOrderNum = null;
		target.tvCreateTime = null;
		target.tvPayTime = null;
		target.layoutPayTime = null;
		target.tvCancelTime = null;
		target.layoutCancelTime = null;
		target.llBottomButtons = null;
		target.rlBottomFloat = null;
		target.suggestionBox = null;
	}
}
