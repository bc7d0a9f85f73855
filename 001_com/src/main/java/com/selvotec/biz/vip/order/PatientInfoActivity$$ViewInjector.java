/*
 * Binds PatientInfoActivity's title views, patient text views, photo grid and photo layout by
 * resource id, and sends taps on the left title button to onBackClick. inject must run before the
 * activity reads any of these fields. reset nulls the eight fields but leaves the button's click
 * listener attached.
 */
package com.selvotec.biz.vip.order;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class PatientInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PatientInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mBtnTitleRight'");
    target.mBtnTitleRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.patient_name_sex, "field 'mPatient_name_sex'");
    target.mPatient_name_sex = (TextView) view;
    view = finder.findRequiredView(source, R.id.patient_birth_phone_address, "field 'mPatient_birth_phone_address'");
    target.mPatient_birth_phone_address = (TextView) view;
    view = finder.findRequiredView(source, R.id.disease_content, "field 'mDisease_content'");
    target.mDisease_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.problem_content, "field 'mProblem_content'");
    target.mProblem_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.gridview_photo_attachment, "field 'mPhoto_gridView'");
    target.mPhoto_gridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.rl_photo_layout, "field 'rl_photo_layout'");
    target.rl_photo_layout = (RelativeLayout) view;
    // The left title button is not stored in a field; it only gets a ButterKnife debouncing
    // listener, which collapses a burst of taps before calling onBackClick.
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick(p0);
        }
      });
  }

  /**
   * Clears only the fields that inject set; these views can be read again only after another
   * inject.
   */
  public static void reset(PatientInfoActivity target) {
    target.mTvTitle = null;
    target.mBtnTitleRight = null;
    target.mPatient_name_sex = null;
    target.mPatient_birth_phone_address = null;
    target.mDisease_content = null;
    target.mProblem_content = null;
    target.mPhoto_gridView = null;
    target.rl_photo_layout = null;
  }
}
