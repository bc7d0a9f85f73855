/*
 * Wires a PatientInfoActivity to its layout: inject looks up six required views by ID in the given
 * source, casts each to TextView and stores it in the matching public field, then attaches a
 * debouncing click listener to the left title button that calls onBackClick. reset nulls those six
 * fields again and leaves the listener in place.
 */
package com.selvotec.biz.pediatrics.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class PatientInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.pediatrics.order.PatientInfoActivity target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife raises when no view with that ID is
    // found.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mBtnTitleRight'");
    target.mBtnTitleRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.patient_name, "field 'mPatientName'");
    target.mPatientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.patient_birth_phone_address, "field 'mPatient_birth_phone_address'");
    target.mPatient_birth_phone_address = (TextView) view;
    view = finder.findRequiredView(source, R.id.disease_content, "field 'mDisease_content'");
    target.mDisease_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.problem_content, "field 'mProblem_content'");
    target.mProblem_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onBackClick'");
    // DebouncingOnClickListener drops taps that arrive while an earlier click from the same
    // listener is still being handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackClick(p0);
        }
      });
  }

  public static void reset(com.selvotec.biz.pediatrics.order.PatientInfoActivity target) {
    target.mTvTitle = null;
    target.mBtnTitleRight = null;
    target.mPatientName = null;
    target.mPatient_birth_phone_address = null;
    target.mDisease_content = null;
    target.mProblem_content = null;
  }
}
