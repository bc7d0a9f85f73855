/*
 * Binds FlowDetailFragment's view fields to views found by resource id, wires two click handlers,
 * and later clears the same fields. inject() calls finder.findRequiredView for each id, casts the
 * result to the field's type and stores it on target. The description string passed with each
 * lookup names the field, and sometimes the method, for the exception raised when the id is
 * missing. Two views, iv_vip_service and btn_reply_update, get DebouncingOnClickListeners that
 * call target.onClick() and target.updateClick(). reset() nulls each field that inject() set.
 */
package com.selvotec.ptt.flow.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.ptt.flow.view.AutoLoadMoreListView;

/**
 * Static helpers only; both methods take the fragment explicitly and hold no state of their own.
 */
public class FlowDetailFragment$$ViewInjector {
  /**
   * source is the object the finder searches for ids; the target fields must not be private,
   * because they are assigned directly here.
   */
  public static void inject(ButterKnife.Finder finder, final FlowDetailFragment target, Object source) {
    // One local reused for every lookup; each cast reads it before the next lookup replaces it.
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and fields assigned
    // before the failing lookup stay set.
    view = finder.findRequiredView(source, R.id.lv_flow, "field 'mLvFlow'");
    // A view whose class doesn't match the cast, here AutoLoadMoreListView, throws
    // ClassCastException.
    target.mLvFlow = (AutoLoadMoreListView) view;
    view = finder.findRequiredView(source, R.id.layout_case_close, "field 'mLayoutCaseClose'");
    // The field is a TextView, so the layout must hold a TextView or a subclass at
    // layout_case_close.
    target.mLayoutCaseClose = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_case_close, "field 'mLlCaseClose'");
    target.mLlCaseClose = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_caspost_tip, "field 'mLayoutCaspostTip'");
    target.mLayoutCaspostTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_casepost_tip, "field 'mLlCasepostTip'");
    target.mLlCasepostTip = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_newpatient_close_tip, "field 'mTvNewpatientCloseTip'");
    target.mTvNewpatientCloseTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_doctor_schedule, "field 'mBtnDoctorSchedule'");
    target.mBtnDoctorSchedule = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_close_topatient, "field 'mBtnCloseTopatient'");
    target.mBtnCloseTopatient = (Button) view;
    view = finder.findRequiredView(source, R.id.layout_close_newpatient, "field 'mLayoutCloseNewpatient'");
    target.mLayoutCloseNewpatient = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_oldpatient_pay_tip, "field 'mTvOldpatientPayTip'");
    target.mTvOldpatientPayTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_oldpatient_pay, "field 'mBtnOldpatientPay'");
    target.mBtnOldpatientPay = (Button) view;
    view = finder.findRequiredView(source, R.id.layout_pay_oldpatient, "field 'mLayoutPayOldpatient'");
    target.mLayoutPayOldpatient = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_ask_diagnose_content, "field 'mTvAskDiagnoseContent'");
    target.mTvAskDiagnoseContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_ask_dignose_buttom, "field 'mLlAskDiagnoseButtom'");
    target.mLlAskDiagnoseButtom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_quickness_ask_diagnose, "field 'mQuicknessAskDiagnose'");
    target.mQuicknessAskDiagnose = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_booking, "field 'mBooking'");
    target.mBooking = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_booking, "field 'mRlBooking'");
    target.mRlBooking = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_family_doctor, "field 'mRlFamilyDoctor'");
    target.mRlFamilyDoctor = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_quickness_ask_diagnose, "field 'mRlQuickAskDiagnose'");
    target.mRlQuickAskDiagnose = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_family_doctor, "field 'mFamilyDoctor'");
    target.mFamilyDoctor = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_newpatient_pay_tip, "field 'mTvNewpatientPayTip'");
    target.mTvNewpatientPayTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_pay_topatient, "field 'mBtnPayTopatient'");
    target.mBtnPayTopatient = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay'");
    target.mBtnPay = (Button) view;
    view = finder.findRequiredView(source, R.id.layout_pay_newpatient, "field 'mLayoutPayNewpatient'");
    target.mLayoutPayNewpatient = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_invalid_tip, "field 'mTvInvalidTip'");
    target.mTvInvalidTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_invalid_content, "field 'mTvInvalidContent'");
    target.mTvInvalidContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_to_submit, "field 'mBtnToSubmit'");
    target.mBtnToSubmit = (Button) view;
    view = finder.findRequiredView(source, R.id.layout_invalid, "field 'mLayoutInvalid'");
    target.mLayoutInvalid = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_mycasepost_bottom, "field 'mLayoutMycasepostBottom'");
    target.mLayoutMycasepostBottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_reply, "field 'mLayoutReply'");
    target.mLayoutReply = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_flow_top, "field 'mLayoutFlowTop'");
    target.mLayoutFlowTop = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.img_doctor_logo, "field 'mImgDoctorLogo'");
    // The layout must use RoundImageView or a subclass at img_doctor_logo; a plain ImageView fails
    // this cast.
    target.mImgDoctorLogo = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'mTvDoctorName'");
    target.mTvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital_faculty, "field 'mTvHospitalFaculty'");
    target.mTvHospitalFaculty = (TextView) view;
    view = finder.findRequiredView(source, R.id.red_packets_icon, "field 'mRedPacketIcon'");
    target.mRedPacketIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_promise_labels, "field 'mTvPromiseLabels'");
    target.mTvPromiseLabels = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_waiting_to_accept, "field 'mTvWaitingToAccept'");
    target.mTvWaitingToAccept = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_waiting_to_accept_notice, "field 'mTvWaitingToAcceptNotice'");
    target.mTvWaitingToAcceptNotice = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_bottom_wait_for_accept, "field 'mLlBottomWaitForAccept'");
    target.mLlBottomWaitForAccept = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_homedoctor_service, "field 'mLlHomedoctor'");
    target.mLlHomedoctor = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_homedoctor_service, "field 'mTvHomedoctor'");
    target.mTvHomedoctor = (TextView) view;
    // The description names both the field and the method, so a missing view reports both
    // bindings.
    view = finder.findRequiredView(source, R.id.iv_vip_service, "field 'mIvVipService' and method 'onClick'");
    target.mIvVipService = (ImageView) view;
    // DebouncingOnClickListener drops a tap that arrives before its posted re-enable runs,
    // including taps on other debounced views, then calls doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view p0 is not passed on; onClick takes no arguments.
          target.onClick();
        }
      });
    // A plain field binding with no listener, as for every view except iv_vip_service and
    // btn_reply_update.
    view = finder.findRequiredView(source, R.id.iv_suggestion_box, "field 'mSuggestionBox'");
    target.mSuggestionBox = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_ask_tag_quick, "field 'mConsultTag'");
    target.mConsultTag = (TextView) view;
    view = finder.findRequiredView(source, R.id.flow_addition_layout, "field 'mFlowAdditionLayout'");
    target.mFlowAdditionLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.flow_addition_text, "field 'mFlowAdditionText'");
    target.mFlowAdditionText = (TextView) view;
    view = finder.findRequiredView(source, R.id.flow_addition_sub_layout, "field 'mFlowAdditionSubLayout'");
    target.mFlowAdditionSubLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.inner_sub_text, "field 'mInnerSubText'");
    target.mInnerSubText = (TextView) view;
    view = finder.findRequiredView(source, R.id.flow_additon_sub_text, "field 'mFlowAdditionSubText'");
    target.mFlowAdditionSubText = (TextView) view;
    // Views for the update bar at the bottom: its container, the tip text and the reply button.
    view = finder.findRequiredView(source, R.id.ll_bottom_update, "field 'llBottomUpdate'");
    target.llBottomUpdate = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_update_tip, "field 'tvUpdateTip'");
    target.tvUpdateTip = (TextView) view;
    // btn_reply_update is cast to TextView, so a Button there also passes, because Button extends
    // TextView.
    view = finder.findRequiredView(source, R.id.btn_reply_update, "field 'btnReplyUpdate' and method 'updateClick'");
    target.btnReplyUpdate = (TextView) view;
    // Same debounced wiring as above, calling updateClick() with no arguments.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.updateClick();
        }
      });
  }

  /**
   * Nulls each field inject() assigned, in the same order, dropping the fragment's references to
   * the view tree; the click listeners stay on the views themselves.
   */
  public static void reset(FlowDetailFragment target) {
    // target is not checked, so passing null throws NullPointerException at this first assignment.
    target.mLvFlow = null;
    target.mLayoutCaseClose = null;
    target.mLlCaseClose = null;
    target.mLayoutCaspostTip = null;
    target.mLlCasepostTip = null;
    target.mTvNewpatientCloseTip = null;
    target.mBtnDoctorSchedule = null;
    target.mBtnCloseTopatient = null;
    target.mLayoutCloseNewpatient = null;
    target.mTvOldpatientPayTip = null;
    target.mBtnOldpatientPay = null;
    target.mLayoutPayOldpatient = null;
    target.mTvAskDiagnoseContent = null;
    target.mLlAskDiagnoseButtom = null;
    target.mQuicknessAskDiagnose = null;
    target.mBooking = null;
    target.mRlBooking = null;
    target.mRlFamilyDoctor = null;
    target.mRlQuickAskDiagnose = null;
    target.mFamilyDoctor = null;
    target.mTvNewpatientPayTip = null;
    target.mBtnPayTopatient = null;
    target.mBtnPay = null;
    target.mLayoutPayNewpatient = null;
    target.mTvInvalidTip = null;
    target.mTvInvalidContent = null;
    target.mBtnToSubmit = null;
    target.mLayoutInvalid = null;
    target.mLlBottom = null;
    target.mLayoutMycasepostBottom = null;
    target.mLayoutReply = null;
    target.mLayoutFlowTop = null;
    target.mImgDoctorLogo = null;
    target.mTvDoctorName = null;
    target.mTvHospitalFaculty = null;
    target.mRedPacketIcon = null;
    target.mTvPromiseLabels = null;
    target.mTvWaitingToAccept = null;
    target.mTvWaitingToAcceptNotice = null;
    target.mLlBottomWaitForAccept = null;
    target.mLlHomedoctor = null;
    target.mTvHomedoctor = null;
    // Clearing mIvVipService doesn't detach its listener, which still refers to target through the
    // anonymous class.
    target.mIvVipService = null;
    target.mSuggestionBox = null;
    target.mConsultTag = null;
    target.mFlowAdditionLayout = null;
    target.mFlowAdditionText = null;
    target.mFlowAdditionSubLayout = null;
    target.mInnerSubText = null;
    target.mFlowAdditionSubText = null;
    target.llBottomUpdate = null;
    target.tvUpdateTip = null;
    // After this, every bound field reads null until inject() runs again.
    target.btnReplyUpdate = null;
  }
}
