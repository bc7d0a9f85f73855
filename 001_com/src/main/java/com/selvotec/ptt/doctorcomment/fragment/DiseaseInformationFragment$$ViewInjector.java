/*
 * Binds the disease-information fragment's views from a source by resource id and wires the clause
 * link's click, then releases those references on reset. inject looks up each required view
 * through the finder, casts it to the field's declared type and stores it on the target. The
 * clause TextView also gets a debouncing click listener that calls onProtocolAgreeClick. reset
 * nulls the same fields so the fragment stops holding views, which means inject must run before
 * any of those fields are read.
 */
package com.selvotec.ptt.doctorcomment.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.horizontallistview.HorizontalListView;

public class DiseaseInformationFragment$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so a missing id throws here instead of leaving a
   * null field. The quoted description names the field, and for the clause view the method too,
   * for that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final DiseaseInformationFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.disease_comment_rl_patient_name, "field 'mRlPatient'");
    target.mRlPatient = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.disease_comment_rl_phone, "field 'mRlPhone'");
    target.mRlPhone = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.disease_comment_rl_disease, "field 'mRlDisease'");
    target.mRlDisease = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.disease_comment_et_patient_name, "field 'mEtPatientName'");
    target.mEtPatientName = (EditText) view;
    view = finder.findRequiredView(source, R.id.disease_comment_hl_patient_name, "field 'mHlPatientName'");
    target.mHlPatientName = (HorizontalListView) view;
    view = finder.findRequiredView(source, R.id.disease_comment_et_phone, "field 'mEtPhone'");
    target.mEtPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.disease_comment_et_disease, "field 'mEtDisease'");
    target.mEtDisease = (EditText) view;
    view = finder.findRequiredView(source, R.id.disease_comment_et_method_other_detail, "field 'mDisMethodOterDetail'");
    target.mDisMethodOterDetail = (EditText) view;
    view = finder.findRequiredView(source, R.id.disease_comment_cb_method_diagnose, "field 'mDisMethodDiagnose'");
    target.mDisMethodDiagnose = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.disease_comment_cb_method_medicine, "field 'mDisMethodMidicine'");
    target.mDisMethodMidicine = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.disease_comment_cb_method_operation, "field 'mDisMethodOperation'");
    target.mDisMethodOperation = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.disease_comment_cb_method_other, "field 'mDisMethodOther'");
    target.mDisMethodOther = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.disease_comment_et_price, "field 'mPrice'");
    target.mPrice = (EditText) view;
    view = finder.findRequiredView(source, R.id.disease_comment_iv_agree_protocol_icon, "field 'mProtocolIcon'");
    target.mProtocolIcon = (CheckBox) view;
    // This one view is both a bound field and a click target, so the field is assigned first and
    // the listener is attached to the same instance.
    view = finder.findRequiredView(source, R.id.tv_release_clause, "field 'mProtocolDetail' and method 'onProtocolAgreeClick'");
    target.mProtocolDetail = (TextView) view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a double tap
    // opens the clause page only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onProtocolAgreeClick();
        }
      });
  }

  /**
   * Nulls exactly the fields that inject set; the click listener on the clause view is not removed
   * here.
   */
  public static void reset(DiseaseInformationFragment target) {
    target.mRlPatient = null;
    target.mRlPhone = null;
    target.mRlDisease = null;
    target.mEtPatientName = null;
    target.mHlPatientName = null;
    target.mEtPhone = null;
    target.mEtDisease = null;
    target.mDisMethodOterDetail = null;
    target.mDisMethodDiagnose = null;
    target.mDisMethodMidicine = null;
    target.mDisMethodOperation = null;
    target.mDisMethodOther = null;
    target.mPrice = null;
    target.mProtocolIcon = null;
    target.mProtocolDetail = null;
  }
}
