/*
 * Binds the doctor detail screen's six view fields to views found in a source, and clears them
 * again. inject looks up each view by resource ID through the finder. The lookup requires the view
 * to exist, and the result is cast to the field's type. reset nulls the same fields so the
 * activity stops holding the views.
 */
package com.selvotec.oralcavity.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class PrivateApplyDoctorDetailActivity$$ViewInjector {
  /**
   * Each lookup passes a label naming the field, which the finder uses in its error when a
   * required view is absent. A view of the wrong class fails at the cast that follows.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.oralcavity.activity.PrivateApplyDoctorDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvDoctorName, "field 'tvDoctorName'");
    target.tvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHeader'");
    target.ivDoctorHeader = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tvPhoneName, "field 'tvPhoneName'");
    target.tvPhoneName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvOrientation, "field 'tvOrientation'");
    target.tvOrientation = (TextView) view;
    view = finder.findRequiredView(source, R.id.layoutGovHospitalList, "field 'layoutGovHospitalList'");
    target.layoutGovHospitalList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layoutGovHospital, "field 'layoutGovHospital'");
    target.layoutGovHospital = (LinearLayout) view;
  }

  /**
   * Nulls exactly the fields that inject sets, so a field added to one method must also be added
   * to the other.
   */
  public static void reset(com.selvotec.oralcavity.activity.PrivateApplyDoctorDetailActivity target) {
    target.tvDoctorName = null;
    target.ivDoctorHeader = null;
    target.tvPhoneName = null;
    target.tvOrientation = null;
    target.layoutGovHospitalList = null;
    target.layoutGovHospital = null;
  }
}
