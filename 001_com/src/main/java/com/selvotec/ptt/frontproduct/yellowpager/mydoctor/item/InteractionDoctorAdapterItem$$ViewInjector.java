/*
 * Looks up, by id inside a row, every view that an InteractionDoctorAdapterItem displays and
 * stores each one in the item's matching field. reset nulls those same ten fields. No click
 * listeners are attached, so a row of this type reacts to taps only through whatever its list sets
 * up.
 */
package com.selvotec.ptt.frontproduct.yellowpager.mydoctor.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class InteractionDoctorAdapterItem$$ViewInjector {
  /**
   * Any id missing from the row layout makes findRequiredView throw during inject. The quoted
   * field name appears in that error.
   */
  public static void inject(ButterKnife.Finder finder, final InteractionDoctorAdapterItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'iv_doctorHead'");
    target.iv_doctorHead = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head_temp, "field 'iv_doctorHeadTemp'");
    target.iv_doctorHeadTemp = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tv_doctorName'");
    target.tv_doctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_grade, "field 'tv_doctorGrade'");
    target.tv_doctorGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tv_hospital'");
    target.tv_hospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tv_patientName'");
    target.tv_patientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_red_point, "field 'iv_redPoint'");
    target.iv_redPoint = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tv_line'");
    target.tv_line = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tel_consultation_activity_mark, "field 'tvTelConsultationActivityMark'");
    // The promotion mark is bound like the other fields, even though setData can hide it for the
    // whole bind.
    target.tvTelConsultationActivityMark = (TextView) view;
  }

  /**
   * Clears exactly the fields that inject set, releasing the row's views from the item.
   */
  public static void reset(InteractionDoctorAdapterItem target) {
    target.iv_doctorHead = null;
    target.iv_doctorHeadTemp = null;
    target.tv_doctorName = null;
    target.tv_doctorGrade = null;
    target.tv_hospital = null;
    target.tv_patientName = null;
    target.tv_content = null;
    target.iv_redPoint = null;
    target.tv_line = null;
    target.tvTelConsultationActivityMark = null;
  }
}
