/*
 * Copies view references from an inflated layout into the fields of a TelOrderDetailFragment, and
 * later clears them. inject looks up each layout id through the supplied ButterKnife.Finder, casts
 * the result to the field's declared type and stores it on the target. reset sets the same fields
 * back to null, in the same order. inject must run after the layout exists and before the fragment
 * reads any of these fields. The class holds no state of its own: the fragment's fields are the
 * only thing either method writes.
 */
package com.selvotec.ptt.me.telcase;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

/**
 * Both methods are static and act only on the target passed in, so one class serves every fragment
 * instance.
 */
public class TelOrderDetailFragment$$ViewInjector {
  /**
   * source is the root that finder searches, which is the content view the fragment passes in from
   * init. Every lookup is a required one: the finder throws if an id is absent and names the field
   * from the third argument. A layout missing any of these ids therefore fails here, not with a
   * later null dereference inside the fragment.
   */
  public static void inject(ButterKnife.Finder finder, final TelOrderDetailFragment target, Object source) {
    View view;
    // The quoted text appears only in the failure message, so it must keep matching the field name
    // or an error will point at the wrong field.
    view = finder.findRequiredView(source, R.id.ll_order_all_info, "field 'llTelOrderAllInfo'");
    // Each cast must agree with the widget type in the layout. An id whose view is some other
    // class throws ClassCastException at the cast.
    target.llTelOrderAllInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_telorder_status1, "field 'llTelOrderStatus1'");
    // Fields typed as plain View take no cast, so the layout may use any view class for the five
    // status rows.
    target.llTelOrderStatus1 = view;
    view = finder.findRequiredView(source, R.id.ll_telorder_status2, "field 'llTelOrderStatus2'");
    target.llTelOrderStatus2 = view;
    view = finder.findRequiredView(source, R.id.ll_telorder_status3, "field 'llTelOrderStatus3'");
    target.llTelOrderStatus3 = view;
    view = finder.findRequiredView(source, R.id.ll_telorder_status4, "field 'llTelOrderStatus4'");
    target.llTelOrderStatus4 = view;
    view = finder.findRequiredView(source, R.id.ll_telorder_status5, "field 'llTelOrderStatus5'");
    target.llTelOrderStatus5 = view;
    // The tv_* ids here feed fields named llTelOrderStatusNum and llTelOrderStatusTxt. The field
    // names, not the ids, are what the fragment's lists and the failure text use.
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
    // Both head views must be RoundImageView in the layout, because the fragment calls
    // setRectAdius on each of them.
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
    // rlSuggestion is kept as a plain View because the fragment only toggles its visibility.
    view = finder.findRequiredView(source, R.id.rl_suggestion, "field 'rlSuggestion'");
    target.rlSuggestion = view;
    view = finder.findRequiredView(source, R.id.tv_suggestion, "field 'tvSuggestion'");
    target.tvSuggestion = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_phone, "field 'tvPatientPhone'");
    target.tvPatientPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_disease_desc_txt, "field 'tvDiseaseDescText'");
    target.tvDiseaseDescText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_disease_desc, "field 'tvDiseaseDesc'");
    target.tvDiseaseDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_add_patient_info, "field 'btnAddPatientInfo'");
    target.btnAddPatientInfo = (Button) view;
    // The plain ids line1 and line2 bind to the separators above the record text and above its
    // images. The fragment also looks up line2 inside each additional item, so renaming that id
    // affects both places.
    view = finder.findRequiredView(source, R.id.line1, "field 'lineAboveBingLi'");
    target.lineAboveBingLi = view;
    view = finder.findRequiredView(source, R.id.line2, "field 'lineAboveBingLiImages'");
    target.lineAboveBingLiImages = view;
    view = finder.findRequiredView(source, R.id.tv_disease_images_txt, "field 'tvDiseaseImagesText'");
    target.tvDiseaseImagesText = (TextView) view;
    // The three row containers are stored as View even though their field names start with iv. The
    // fragment only makes them visible, one row per group of four images.
    view = finder.findRequiredView(source, R.id.ll_disease_images_line1, "field 'ivDiseaseImageLine1'");
    target.ivDiseaseImageLine1 = view;
    view = finder.findRequiredView(source, R.id.ll_disease_images_line2, "field 'ivDiseaseImageLine2'");
    target.ivDiseaseImageLine2 = view;
    view = finder.findRequiredView(source, R.id.ll_disease_images_line3, "field 'ivDiseaseImageLine3'");
    target.ivDiseaseImageLine3 = view;
    // The fragment gathers the nine image views in this order, so attachment index n is drawn in
    // ivDiseaseImage(n+1).
    view = finder.findRequiredView(source, R.id.iv_disease_image1, "field 'ivDiseaseImage1'");
    target.ivDiseaseImage1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_disease_image2, "field 'ivDiseaseImage2'");
    target.ivDiseaseImage2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_disease_image3, "field 'ivDiseaseImage3'");
    target.ivDiseaseImage3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_disease_image4, "field 'ivDiseaseImage4'");
    target.ivDiseaseImage4 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_disease_image5, "field 'ivDiseaseImage5'");
    target.ivDiseaseImage5 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_disease_image6, "field 'ivDiseaseImage6'");
    target.ivDiseaseImage6 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_disease_image7, "field 'ivDiseaseImage7'");
    target.ivDiseaseImage7 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_disease_image8, "field 'ivDiseaseImage8'");
    target.ivDiseaseImage8 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_disease_image9, "field 'ivDiseaseImage9'");
    target.ivDiseaseImage9 = (ImageView) view;
    // llAddition needs a real LinearLayout, because the fragment clears its children and adds one
    // inflated item per additional record.
    view = finder.findRequiredView(source, R.id.ll_addition, "field 'llAddition'");
    target.llAddition = (LinearLayout) view;
    // The bottom bar and its three buttons are bound last. The fragment hides the bar whenever
    // none of the buttons is shown.
    view = finder.findRequiredView(source, R.id.ll_bottom_buttons, "field 'llBottomButtons'");
    target.llBottomButtons = view;
    view = finder.findRequiredView(source, R.id.btn_goto_pay, "field 'btnGotoPay'");
    target.btnGotoPay = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_rebooking, "field 'btnRebooking'");
    target.btnRebooking = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_goto_comment, "field 'btnGotoComment'");
    target.btnGotoComment = (Button) view;
  }

  /**
   * Clears every reference that inject set, in the same order, so the fragment stops holding views
   * from a layout it no longer uses. The lists the fragment builds from these fields are not
   * changed here.
   */
  public static void reset(TelOrderDetailFragment target) {
    target.llTelOrderAllInfo = null;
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
    target.rlSuggestion = null;
    target.tvSuggestion = null;
    target.tvPatientName = null;
    target.tvPatientPhone = null;
    target.tvDiseaseDescText = null;
    target.tvDiseaseDesc = null;
    target.btnAddPatientInfo = null;
    target.lineAboveBingLi = null;
    target.lineAboveBingLiImages = null;
    target.tvDiseaseImagesText = null;
    target.ivDiseaseImageLine1 = null;
    target.ivDiseaseImageLine2 = null;
    target.ivDiseaseImageLine3 = null;
    target.ivDiseaseImage1 = null;
    target.ivDiseaseImage2 = null;
    target.ivDiseaseImage3 = null;
    target.ivDiseaseImage4 = null;
    target.ivDiseaseImage5 = null;
    target.ivDiseaseImage6 = null;
    target.ivDiseaseImage7 = null;
    target.ivDiseaseImage8 = null;
    target.ivDiseaseImage9 = null;
    target.llAddition = null;
    target.llBottomButtons = null;
    target.btnGotoPay = null;
    target.btnRebooking = null;
    target.btnGotoComment = null;
  }
}
