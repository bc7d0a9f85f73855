/*
 * Binds each view field of TelOrderDetailFragment to a view from the inflated layout and clears
 * those fields again. inject asks the ButterKnife Finder for one view per layout id and stores it
 * in the fragment field of the same role, casting it to the field's declared type. reset sets the
 * same fields back to null. The fragment calls inject from its init before it touches any of these
 * fields, and reset from onDestroy, so the fields are only usable between those two calls.
 */
package com.selvotec.biz.telorder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

/**
 * Companion to TelOrderDetailFragment that ButterKnife calls by the $$ViewInjector naming
 * convention. It writes the fragment's public or package-private fields directly, so it must stay
 * in the fragment's package.
 */
public class TelOrderDetailFragment$$ViewInjector {
    /**
     * Looks up every annotated view in the given source with findRequiredView and assigns it. A
     * required view that cannot be found makes the finder throw, with the quoted field description
     * in the message. Fields assigned before that point keep their values and later fields stay
     * unset.
     */
    public static void inject(ButterKnife.Finder finder, final TelOrderDetailFragment target, Object source) {
        // One local is reused for every lookup, because each result is cast and stored at once.
        View view;
        // ll_main is the root container; the fragment later uses it as the anchor for the
        // recording-notice popup window.
        view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
        target.llMain = (LinearLayout) view;
        // The five step containers are kept as plain View with no cast. initViewList later adds
        // them to statusViewList in the order 1 to 5, so each id must match its number.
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
        // Despite the ll prefix, these five fields are TextViews that show each step's code. They
        // must line up index for index with the status containers and the text fields below.
        view = finder.findRequiredView(source, R.id.tv_telorder_status_num1, "field 'llTelOrderStatusNum1'");
        target.llTelOrderStatusNum1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_telorder_status_num2, "field 'llTelOrderStatusNum2'");
        target.llTelOrderStatusNum2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_telorder_status_num3, "field 'llTelOrderStatusNum3'");
        target.llTelOrderStatusNum3 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_telorder_status_num4, "field 'llTelOrderStatusNum4'");
        target.llTelOrderStatusNum4 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_telorder_status_num5, "field 'llTelOrderStatusNum5'");
        target.llTelOrderStatusNum5 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_telorder_status_txt1, "field 'llTelOrderStatusTxt1'");
        target.llTelOrderStatusTxt1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_telorder_status_txt2, "field 'llTelOrderStatusTxt2'");
        target.llTelOrderStatusTxt2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_telorder_status_txt3, "field 'llTelOrderStatusTxt3'");
        target.llTelOrderStatusTxt3 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_telorder_status_txt4, "field 'llTelOrderStatusTxt4'");
        target.llTelOrderStatusTxt4 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_telorder_status_txt5, "field 'llTelOrderStatusTxt5'");
        target.llTelOrderStatusTxt5 = (TextView) view;
        // Both doctor head images are cast to the custom RoundImageView, because the fragment
        // calls setRectAdius on them.
        view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'");
        target.ivDoctorHead = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.iv_doctor_head_temp, "field 'ivDoctorHeadTemp'");
        target.ivDoctorHeadTemp = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.tv_redpackage, "field 'tvRedPackage'");
        target.tvRedPackage = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
        target.tvDoctorName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'tvDoctorHospital'");
        target.tvDoctorHospital = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_call_time, "field 'tvCallTime'");
        target.tvCallTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
        target.tvOrderId = (TextView) view;
        // Divider and section fields declared as View, such as this one, are stored without a cast
        // and only have their visibility changed.
        view = finder.findRequiredView(source, R.id.line_below_recording, "field 'lineBelowRecording'");
        target.lineBelowRecording = view;
        view = finder.findRequiredView(source, R.id.rl_suggestion, "field 'rlSuggestion'");
        target.rlSuggestion = view;
        view = finder.findRequiredView(source, R.id.ll_show_suggestion, "field 'llShowSuggestion'");
        target.llShowSuggestion = view;
        // The field name has an extra w (tvwSuggestionSwitcher). It must match the fragment field
        // exactly, since the assignment is by name.
        view = finder.findRequiredView(source, R.id.tv_suggestion_switcher, "field 'tvwSuggestionSwitcher'");
        target.tvwSuggestionSwitcher = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_suggestion_arrow, "field 'ivSuggestionArrow'");
        target.ivSuggestionArrow = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_suggestion, "field 'tvSuggestion'");
        target.tvSuggestion = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
        target.tvPatientName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_patient_phone, "field 'tvPatientPhone'");
        target.tvPatientPhone = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_disease_desc_txt, "field 'tvDiseaseDescText'");
        target.tvDiseaseDescText = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_edit_disease, "field 'tvEditDisease'");
        target.tvEditDisease = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_disease_desc, "field 'tvDiseaseDesc'");
        target.tvDiseaseDesc = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_add_patient_info, "field 'btnAddPatientInfo'");
        target.btnAddPatientInfo = (Button) view;
        view = finder.findRequiredView(source, com.example.payui.R.id.line1, "field 'lineAboveBingLi'");
        target.lineAboveBingLi = view;
        view = finder.findRequiredView(source, R.id.line2, "field 'lineAboveBingLiImages'");
        target.lineAboveBingLiImages = view;
        view = finder.findRequiredView(source, R.id.tv_disease_images_txt, "field 'tvDiseaseImagesText'");
        target.tvDiseaseImagesText = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_disease_images, "field 'llDiseaseImages'");
        target.llDiseaseImages = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_addition, "field 'llAddition'");
        target.llAddition = (LinearLayout) view;
        // The bottom-button container is a plain View, and initBottomButtonViews hides it when
        // none of the four buttons is visible.
        view = finder.findRequiredView(source, R.id.ll_bottom_buttons, "field 'llBottomButtons'");
        target.llBottomButtons = view;
        view = finder.findRequiredView(source, R.id.btn_goto_pay, "field 'btnGotoPay'");
        target.btnGotoPay = (Button) view;
        view = finder.findRequiredView(source, R.id.btn_rebooking, "field 'btnRebooking'");
        target.btnRebooking = (Button) view;
        view = finder.findRequiredView(source, R.id.btn_goto_comment, "field 'btnGotoComment'");
        target.btnGotoComment = (Button) view;
        view = finder.findRequiredView(source, R.id.btn_pay_after, "field 'btnPayAfter'");
        target.btnPayAfter = (Button) view;
        // The recording section container and its list are bound separately. initRecordingViews
        // hides the container and fills the list with one inflated row per recording.
        view = finder.findRequiredView(source, R.id.ll_recording, "field 'llRecording'");
        target.llRecording = view;
        view = finder.findRequiredView(source, R.id.ll_recording_list, "field 'llRecordingList'");
        target.llRecordingList = (LinearLayout) view;
        // The spelling Waitng is used in both the id and the field and must stay as is for the
        // binding to compile.
        view = finder.findRequiredView(source, R.id.ll_waitng_phone, "field 'llWaitngPhone'");
        target.llWaitngPhone = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_waitng_phone, "field 'tvWaitngPhone'");
        target.tvWaitngPhone = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_common_questions, "field 'tvCommonQuestions'");
        target.tvCommonQuestions = (TextView) view;
    }

    /**
     * Clears every field that inject set, in the same order, so the fragment drops its references
     * to the destroyed view tree. After this call any access to these fields from the fragment
     * yields null.
     */
    public static void reset(TelOrderDetailFragment target) {
        // The field list here must stay in step with inject. A field bound there but not cleared
        // here would keep its old view alive after onDestroy.
        target.llMain = null;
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
        target.ivDoctorHead = null;
        target.ivDoctorHeadTemp = null;
        target.tvRedPackage = null;
        target.tvDoctorName = null;
        target.tvDoctorHospital = null;
        target.tvCallTime = null;
        target.tvPrice = null;
        target.tvOrderId = null;
        target.lineBelowRecording = null;
        target.rlSuggestion = null;
        target.llShowSuggestion = null;
        target.tvwSuggestionSwitcher = null;
        target.ivSuggestionArrow = null;
        target.tvSuggestion = null;
        target.tvPatientName = null;
        target.tvPatientPhone = null;
        target.tvDiseaseDescText = null;
        target.tvEditDisease = null;
        target.tvDiseaseDesc = null;
        target.btnAddPatientInfo = null;
        target.lineAboveBingLi = null;
        target.lineAboveBingLiImages = null;
        target.tvDiseaseImagesText = null;
        target.llDiseaseImages = null;
        target.llAddition = null;
        target.llBottomButtons = null;
        target.btnGotoPay = null;
        target.btnRebooking = null;
        target.btnGotoComment = null;
        target.btnPayAfter = null;
        target.llRecording = null;
        target.llRecordingList = null;
        target.llWaitngPhone = null;
        target.tvWaitngPhone = null;
        target.tvCommonQuestions = null;
    }
}
