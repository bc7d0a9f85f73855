/*
 * Binds the views of the new-patient fragment and wires their click handling. inject looks up each
 * required view in the given source, stores it in the matching field of the target fragment, and,
 * for the clickable ones, installs a debouncing listener that forwards the click to the target's
 * single onClick method. The fragment tells the views apart there by their id. reset clears the
 * stored view fields, so the fragment no longer holds views once its layout is gone. inject has to
 * run after the layout is inflated, because each lookup fails on a missing view.
 */
package com.selvotec.biz.familydoctor;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class FamilyDoctorCreateNewPatientFragment$$ViewInjector {
  /**
   * Each block repeats the same steps: find the view by id, cast it to the field's widget type,
   * assign it, and for clickable views attach a listener. The cast must match the layout's widget
   * type, or a ClassCastException is thrown here.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.familydoctor.FamilyDoctorCreateNewPatientFragment target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and puts the quoted description
    // into the error message, so a missing view stops injection at the first absent id.
    view = finder.findRequiredView(source, R.id.iv_delete_name, "field 'mIvDeleteName' and method 'onClick'");
    target.mIvDeleteName = (ImageView) view;
    // The ButterKnife debouncing listener ignores a rapid repeat click before the first one has
    // been handled, which limits double taps on buttons such as confirm.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // All clicks go to the same target method, which picks the action by switching on the
          // view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_delete_tel, "field 'mIvDeleteTel' and method 'onClick'");
    target.mIvDeleteTel = (ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The edit fields and the plain labels are only stored; they get no click listener.
    view = finder.findRequiredView(source, R.id.et_patient_telephone, "field 'mEtPatientTelephone'");
    target.mEtPatientTelephone = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.tv_telephone, "field 'mTvTelephone'");
    target.mTvTelephone = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'mTvPatientName'");
    target.mTvPatientName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.et_patient_name, "field 'mEtPatientName'");
    target.mEtPatientName = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.tv_patient_sex, "field 'mTvPatientSex' and method 'onClick'");
    target.mTvPatientSex = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.arrow_sex, "field 'mArrowSex' and method 'onClick'");
    target.mArrowSex = (ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_patient_birthday, "field 'mTvPatientBirthday' and method 'onClick'");
    target.mTvPatientBirthday = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.arrow_birghday, "field 'mArrowBirghday' and method 'onClick'");
    target.mArrowBirghday = (ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_patient_relationship, "field 'mTvPatientRelationship' and method 'onClick'");
    target.mTvPatientRelationship = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.arrow_relationship, "field 'mArrowRelationship' and method 'onClick'");
    target.mArrowRelationship = (ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_patient_location, "field 'mTvPatientLocation' and method 'onClick'");
    target.mTvPatientLocation = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.arrow_location, "field 'mArrowLocation' and method 'onClick'");
    target.mArrowLocation = (ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_patient_telephone, "field 'mTvPatientTelephone' and method 'onClick'");
    target.mTvPatientTelephone = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.arrow_telephone, "field 'mArrowTelephone' and method 'onClick'");
    target.mArrowTelephone = (ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The confirm button is only wired to onClick and is not kept in a field, so reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.btn_confirm_info, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }
  /**
   * Nulls only the view fields; the click listeners stay on the views themselves.
   */
  public static void reset(com.selvotec.biz.familydoctor.FamilyDoctorCreateNewPatientFragment target) {
    target.mIvDeleteName = null;
    target.mIvDeleteTel = null;
    target.mEtPatientTelephone = null;
    target.mTvTelephone = null;
    target.mTvPatientName = null;
    target.mTvName = null;
    target.mEtPatientName = null;
    target.mTvPatientSex = null;
    target.mArrowSex = null;
    target.mTvPatientBirthday = null;
    target.mArrowBirghday = null;
    target.mTvPatientRelationship = null;
    target.mArrowRelationship = null;
    target.mTvPatientLocation = null;
    target.mArrowLocation = null;
    target.mTvPatientTelephone = null;
    target.mArrowTelephone = null;
  }
}
