/*
 * Binds every view field of NetCaseDetailNewActivity from its layout, and clears those fields
 * again. inject looks up each field by resource id through the supplied ButterKnife.Finder, casts
 * the view to the field's declared type and stores it on the target. reset sets the same fields
 * back to null. The activity calls ButterKnife.inject(this) in onViewCreated and reads these
 * fields straight afterwards, so binding must finish before any listener or list is set up.
 */
package com.selvotec.ptt.me.netcase;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

/**
 * Holds only static methods and keeps no state of its own, so the same pair of methods serves any
 * number of activity instances.
 */
public class NetCaseDetailNewActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted description naming the field
   * when source has no view with that id. A layout that drops any of these ids therefore makes the
   * whole bind fail instead of leaving one field null. Source is the object the finder searches,
   * such as the activity.
   */
  public static void inject(ButterKnife.Finder finder, final NetCaseDetailNewActivity target, Object source) {
    View view;
    // Fields declared as plain View are stored without a cast. The others below are cast, so
    // changing a widget's class in the layout without changing the field raises a
    // ClassCastException at that line.
    view = finder.findRequiredView(source, R.id.layout_status, "field 'layoutStatus'");
    target.layoutStatus = view;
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
    // The tv_telorder_status_num ids fill fields whose names begin with ll, although they hold
    // TextViews. The activity later groups fields by their digit 1 to 5 into parallel status
    // lists, so each id must keep its number.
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
    // ll_price is cast to LinearLayout, so the view with that id must be a LinearLayout or a
    // subclass of it.
    view = finder.findRequiredView(source, R.id.ll_price, "field 'llPrice'");
    target.llPrice = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_yellow_tip, "field 'layoutYellowTip'");
    target.layoutYellowTip = view;
    view = finder.findRequiredView(source, R.id.tv_yellow_tip, "field 'tvYellowTip'");
    target.tvYellowTip = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.arrow_in_yellow, "field 'arrowInYellow'");
    target.arrowInYellow = view;
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType'");
    target.tvOrderType = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_base_info, "field 'tvDoctorBaseInfo'");
    target.tvDoctorBaseInfo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_base_info, "field 'tvPatientBaseInfo'");
    target.tvPatientBaseInfo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_gestation, "field 'tvGestation'");
    target.tvGestation = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_disease_name, "field 'tvDiseaseName'");
    target.tvDiseaseName = (android.widget.TextView) view;
    // The list containers here are cast to ViewGroup because the activity clears them and adds
    // rows to them. layout_disease_time alone is cast to LinearLayout.
    view = finder.findRequiredView(source, R.id.layout_allergy, "field 'layoutAllergy'");
    target.layoutAllergy = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.layout_allergy_list, "field 'layoutAllergyList'");
    target.layoutAllergyList = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.layout_disease_time, "field 'layoutDiseaseTime'");
    target.layoutDiseaseTime = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_disease_time, "field 'tvDiseaseTime'");
    target.tvDiseaseTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.layout_disease_history, "field 'layoutDiseaseHistory'");
    target.layoutDiseaseHistory = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.tv_disease_history_title, "field 'tvDiseaseHistoryListTitle'");
    target.tvDiseaseHistoryListTitle = (android.widget.TextView) view;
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
    view = finder.findRequiredView(source, R.id.tv_disease_desc_title, "field 'tvDiseaseDescTitle'");
    target.tvDiseaseDescTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.layout_disease_desc_list, "field 'layoutDiseaseDescList'");
    target.layoutDiseaseDescList = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.layout_disease_desc_photos, "field 'layoutDiseaseDescPhoto'");
    target.layoutDiseaseDescPhoto = (android.view.ViewGroup) view;
    view = finder.findRequiredView(source, R.id.layout_hope_help, "field 'layoutHopeHelp'");
    target.layoutHopeHelp = view;
    view = finder.findRequiredView(source, R.id.tv_hope_help, "field 'tvHopeHelp'");
    target.tvHopeHelp = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.layout_consult_title, "field 'layoutConsultTitle'");
    target.layoutConsultTitle = view;
    view = finder.findRequiredView(source, R.id.tv_consult_title, "field 'tvConsultTitle'");
    target.tvConsultTitle = (android.widget.TextView) view;
    // btn_call_helper is kept as a plain View, so any clickable view type works for it. The four
    // bottom action buttons further down must be Buttons.
    view = finder.findRequiredView(source, R.id.btn_call_helper, "field 'btnCallHelper'");
    target.btnCallHelper = view;
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_bottom_buttons, "field 'llBottomButtons'");
    target.llBottomButtons = view;
    // The three bottom_empty_view ids are spacers. The activity shows or hides them according to
    // how many bottom buttons are visible.
    view = finder.findRequiredView(source, R.id.bottom_empty_view1, "field 'bottomEmptyView1'");
    target.bottomEmptyView1 = view;
    view = finder.findRequiredView(source, R.id.bottom_empty_view2, "field 'bottomEmptyView2'");
    target.bottomEmptyView2 = view;
    view = finder.findRequiredView(source, R.id.bottom_empty_view3, "field 'bottomEmptyView3'");
    target.bottomEmptyView3 = view;
    view = finder.findRequiredView(source, R.id.btn_supplement, "field 'btnSupplement'");
    target.btnSupplement = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.btn_cancel_order, "field 'btnCancelOrder'");
    target.btnCancelOrder = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.btn_goto_flow, "field 'btnGotoFlow'");
    target.btnGotoFlow = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.btn_goto_pay, "field 'btnGotoPay'");
    target.btnGotoPay = (android.widget.Button) view;
    // Both ids must be ImageViews. The activity attaches its own click listeners to them after
    // binding.
    view = finder.findRequiredView(source, R.id.suggestion_box, "field 'suggestionBox'");
    target.suggestionBox = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_cuihuifu, "field 'ivCuihuifu'");
    target.ivCuihuifu = (android.widget.ImageView) view;
  }

  /**
   * Nulls the fields that inject set, in the same order, which drops the activity's references to
   * its views. Until inject runs again, any use of them by the activity throws
   * NullPointerException.
   */
  public static void reset(NetCaseDetailNewActivity target) {
    // Only the fields are cleared. Listeners already set on the views, and the activity's status
    // lists built from these fields, are left as they are.
    target.layoutStatus = null;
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
    target.llPrice = null;
    target.layoutYellowTip = null;
    target.tvYellowTip = null;
    target.arrowInYellow = null;
    target.tvOrderType = null;
    target.tvOrderStatus = null;
    target.tvDoctorBaseInfo = null;
    target.tvPrice = null;
    target.tvPatientBaseInfo = null;
    target.tvGestation = null;
    target.tvDiseaseName = null;
    target.layoutAllergy = null;
    target.layoutAllergyList = null;
    target.layoutDiseaseTime = null;
    target.tvDiseaseTime = null;
    target.layoutDiseaseHistory = null;
    target.tvDiseaseHistoryListTitle = null;
    target.layoutDiseaseHistoryList = null;
    target.layoutHospital = null;
    target.layoutHospitalList = null;
    target.layoutMedicine = null;
    target.layoutMedicineList = null;
    target.layoutDiseaseDesc = null;
    target.tvDiseaseDescTitle = null;
    target.layoutDiseaseDescList = null;
    target.layoutDiseaseDescPhoto = null;
    target.layoutHopeHelp = null;
    target.tvHopeHelp = null;
    target.layoutConsultTitle = null;
    target.tvConsultTitle = null;
    target.btnCallHelper = null;
    target.tvOrderNum = null;
    target.tvCreateTime = null;
    target.llBottomButtons = null;
    target.bottomEmptyView1 = null;
    target.bottomEmptyView2 = null;
    target.bottomEmptyView3 = null;
    target.btnSupplement = null;
    target.btnCancelOrder = null;
    target.btnGotoFlow = null;
    target.btnGotoPay = null;
    target.suggestionBox = null;
    target.ivCuihuifu = null;
  }
}
