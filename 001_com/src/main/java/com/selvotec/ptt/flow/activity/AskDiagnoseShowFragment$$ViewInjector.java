/*
 * Binds every view field of AskDiagnoseShowFragment to the view with the matching id under a given
 * source, casting each to the field's declared type, and clears those same fields again on reset.
 * inject fills the fields the fragment reads in initShowView, initTitleView and its click
 * handlers, so it has to run before those. reset is the counterpart used when the fragment's view
 * is destroyed.
 */
package com.selvotec.ptt.flow.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.present.view.CircleImageView;

/**
 * Holds two static methods and no state. Each field that inject assigns is nulled in reset in the
 * same order, so a field added to one method also needs adding to the other.
 */
public class AskDiagnoseShowFragment$$ViewInjector {
  /**
   * source is the inflated dialog layout the fragment passes in. Each lookup is a required one: a
   * missing id makes the Finder fail here rather than leave a null field. The cast after each
   * lookup fails if the layout holds a different widget type for that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.flow.activity.AskDiagnoseShowFragment target, Object source) {
    View view;
    // The quoted text names the target field, so a failed lookup reports which field could not be
    // bound.
    view = finder.findRequiredView(source, R.id.ask_p_number, "field 'askPNumber'");
    target.askPNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.ask_satisfaction, "field 'askSatisfaction'");
    target.askSatisfaction = (TextView) view;
    view = finder.findRequiredView(source, R.id.ask_attitude, "field 'askAttitude'");
    target.askAttitude = (TextView) view;
    view = finder.findRequiredView(source, R.id.seeDoctor_select, "field 'seeDoctorSelect'");
    target.seeDoctorSelect = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_seeDoctor, "field 'tvSeeDoctor'");
    target.tvSeeDoctor = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ask_unlimited, "field 'tvAskUnlimited'");
    target.tvAskUnlimited = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ask_internet, "field 'tvAskInternet'");
    target.tvAskInternet = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ask_refund, "field 'tvAskRefund'");
    target.tvAskRefund = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_see_doctor, "field 'rlSeeDoctor'");
    target.rlSeeDoctor = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_picture_name, "field 'tvPictureName'");
    target.tvPictureName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_picture_price, "field 'tvPicturePrice'");
    target.tvPicturePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_service_picture, "field 'llServicePicture'");
    target.llServicePicture = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_service_name, "field 'tvServiceName'");
    target.tvServiceName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_service_price, "field 'tvServicePrice'");
    target.tvServicePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_service, "field 'llService'");
    target.llService = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_see_doctor_product, "field 'rlSeeDoctorProduct'");
    target.rlSeeDoctorProduct = (RelativeLayout) view;
    // This id comes from com.example.payui.R rather than the app's own R. The inflated layout must
    // contain a view with that id, or this required lookup fails.
    view = finder.findRequiredView(source, com.example.payui.R.id.line1, "field 'line1'");
    target.line1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.consult_select, "field 'consultSelect'");
    target.consultSelect = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_consult, "field 'tvConsult'");
    target.tvConsult = (TextView) view;
    view = finder.findRequiredView(source, R.id.consule_doctor_three, "field 'consuleDoctorThree'");
    target.consuleDoctorThree = (TextView) view;
    view = finder.findRequiredView(source, R.id.consult_longtiem_valid, "field 'consultLongtiemValid'");
    target.consultLongtiemValid = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_consult_refund, "field 'tvConsultRefund'");
    target.tvConsultRefund = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_consult, "field 'rlConsult'");
    target.rlConsult = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_consult_picture_name, "field 'tvConsultPictureName'");
    target.tvConsultPictureName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_consult_picture_price, "field 'tvConsultPicturePrice'");
    target.tvConsultPicturePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_consult_service_picture, "field 'llConsultServicePicture'");
    target.llConsultServicePicture = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_consult_product, "field 'rlConsultProduct'");
    target.rlConsultProduct = (RelativeLayout) view;
    // Cast to CircleImageView, the type of doctorPhoto, which initTitleView hands to the image
    // loader.
    view = finder.findRequiredView(source, R.id.doctor_photo, "field 'doctorPhoto'");
    target.doctorPhoto = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'");
    target.doctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.doctor_nikename, "field 'doctorNikename'");
    target.doctorNikename = (TextView) view;
    view = finder.findRequiredView(source, R.id.ask_diaprenoss_close, "field 'askDiaprenossClose'");
    target.askDiaprenossClose = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_show_seedoctor_product, "field 'showSeeDoctorProduct'");
    target.showSeeDoctorProduct = (LinearLayout) view;
    // mListView receives the service adapter and the item click listener in initShowView.
    view = finder.findRequiredView(source, R.id.list_product, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_show_consult_product, "field 'showConsultProduct'");
    target.showConsultProduct = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.top_1, "field 'mRlTop'");
    target.mRlTop = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_ask_already_pay, "field 'mAlreadyPay'");
    target.mAlreadyPay = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_quickness_ask_diagnose, "field 'mQuicknessDiagnose'");
    target.mQuicknessDiagnose = (TextView) view;
  }

  /**
   * Sets all 37 fields bound by inject back to null. Afterwards any use of these fields is a
   * NullPointerException until inject runs again.
   */
  public static void reset(com.selvotec.ptt.flow.activity.AskDiagnoseShowFragment target) {
    target.askPNumber = null;
    target.askSatisfaction = null;
    target.askAttitude = null;
    target.seeDoctorSelect = null;
    target.tvSeeDoctor = null;
    target.tvAskUnlimited = null;
    target.tvAskInternet = null;
    target.tvAskRefund = null;
    target.rlSeeDoctor = null;
    target.tvPictureName = null;
    target.tvPicturePrice = null;
    target.llServicePicture = null;
    target.tvServiceName = null;
    target.tvServicePrice = null;
    target.llService = null;
    target.rlSeeDoctorProduct = null;
    target.line1 = null;
    target.consultSelect = null;
    target.tvConsult = null;
    target.consuleDoctorThree = null;
    target.consultLongtiemValid = null;
    target.tvConsultRefund = null;
    target.rlConsult = null;
    target.tvConsultPictureName = null;
    target.tvConsultPicturePrice = null;
    target.llConsultServicePicture = null;
    target.rlConsultProduct = null;
    target.doctorPhoto = null;
    target.doctorName = null;
    target.doctorNikename = null;
    target.askDiaprenossClose = null;
    target.showSeeDoctorProduct = null;
    target.mListView = null;
    target.showConsultProduct = null;
    target.mRlTop = null;
    target.mAlreadyPay = null;
    target.mQuicknessDiagnose = null;
  }
}
