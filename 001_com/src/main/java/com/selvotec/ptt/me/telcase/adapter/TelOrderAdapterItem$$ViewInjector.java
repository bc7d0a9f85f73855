/*
 * Binds each view field of a TelOrderAdapterItem to the view with the matching id under a source,
 * and clears those fields again. inject looks up twelve ids through the finder, casts each result
 * to the field's declared type and assigns it. reset sets the same twelve fields back to null. The
 * adapter item triggers inject through ButterKnife.inject(this, contentView) in its init.
 */
package com.selvotec.ptt.me.telcase.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class TelOrderAdapterItem$$ViewInjector {
  /**
   * findRequiredView fails with an error when an id is absent from the source, and the quoted text
   * names the field that error is about, so the layout must contain every id listed here.
   */
  public static void inject(ButterKnife.Finder finder, final TelOrderAdapterItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'iv_doctorHead'");
    target.iv_doctorHead = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head_temp, "field 'iv_doctorHeadTemp'");
    target.iv_doctorHeadTemp = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tv_doctorName'");
    target.tv_doctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tv_hospitalName'");
    target.tv_hospitalName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tv_patientName'");
    target.tv_patientName = (TextView) view;
    // The tv_submit_time id fills the tv_callTime field, so a layout or field rename must keep
    // this pair together.
    view = finder.findRequiredView(source, R.id.tv_submit_time, "field 'tv_callTime'");
    target.tv_callTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_cost, "field 'tv_cost'");
    target.tv_cost = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay'");
    target.tv_pay = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_item, "field 'll_item'");
    target.ll_item = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_tel_consultation_activity_mark, "field 'tvTelConsultationActivityMark'");
    target.tvTelConsultationActivityMark = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_re_booking, "field 'tvReBooking'");
    target.tvReBooking = (TextView) view;
  }

  /**
   * After reset, every bound field is null, so the item must not render or handle clicks until
   * inject runs again.
   */
  public static void reset(TelOrderAdapterItem target) {
    target.iv_doctorHead = null;
    target.iv_doctorHeadTemp = null;
    target.tv_doctorName = null;
    target.tv_hospitalName = null;
    target.tv_status = null;
    target.tv_patientName = null;
    target.tv_callTime = null;
    target.tv_cost = null;
    target.tv_pay = null;
    target.ll_item = null;
    target.tvTelConsultationActivityMark = null;
    target.tvReBooking = null;
  }
}
