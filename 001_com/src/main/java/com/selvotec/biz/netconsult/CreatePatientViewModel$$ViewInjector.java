/*
 * Generated ButterKnife binding for CreatePatientViewModel: it looks up each required view in the
 * source by id, assigns the form widgets to the target's fields and routes four clicks to the
 * target's handler methods. The inject method must run before the target touches any of those
 * fields, and reset nulls the same six fields again.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class CreatePatientViewModel$$ViewInjector {
  /**
   * Each findRequiredView call passes a description naming the field or method it serves, so a
   * missing id fails with a message that points at the binding it broke.
   */
  public static void inject(ButterKnife.Finder finder, final CreatePatientViewModel target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_patient_name, "field 'mPatientName'");
    target.mPatientName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_patient_mobile, "field 'mPatientMobile'");
    target.mPatientMobile = (EditText) view;
    view = finder.findRequiredView(source, R.id.rg_sex, "field 'mSexGroup'");
    target.mSexGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.tv_patient_relationship, "field 'mPatientRelationship'");
    target.mPatientRelationship = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_birthday, "field 'mPatientBirthday' and method 'onBirthdayClick'");
    target.mPatientBirthday = (TextView) view;
    // DebouncingOnClickListener comes from ButterKnife and forwards a click to doClick, which
    // calls the matching handler on the target with the clicked view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBirthdayClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_patient_location, "field 'mPatientLocation' and method 'onLocationClick'");
    target.mPatientLocation = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onLocationClick(p0);
        }
      });
    // The relationship row and the next button are bound only for clicks, so no field is assigned
    // for them and reset has nothing to clear for these two.
    view = finder.findRequiredView(source, R.id.ll_relationship, "method 'onRelationshipClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onRelationshipClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onNextClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onNextClick(p0);
        }
      });
  }

  /**
   * Only the six fields set by inject are nulled here; the click listeners stay attached to their
   * views.
   */
  public static void reset(CreatePatientViewModel target) {
    target.mPatientName = null;
    target.mPatientMobile = null;
    target.mSexGroup = null;
    target.mPatientRelationship = null;
    target.mPatientBirthday = null;
    target.mPatientLocation = null;
  }
}
