/*
 * Binds and unbinds the eight views of a recommended doctor card holder. inject looks up each view
 * in the source by id and stores it, cast to its field's type, and reset nulls the same fields.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class OptimizedDoctorAdapter$OptimizedDoctorViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OptimizedDoctorAdapter.OptimizedDoctorViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_img, "field 'ivHeadImg'");
    target.ivHeadImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'");
    target.tvGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'");
    target.tvHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.fl_tag, "field 'flTag'");
    target.flTag = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.tv_patient_count, "field 'patientCount'");
    target.patientCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.dividerRight, "field 'dividerRight'");
    // dividerRight is stored as a plain View, so no cast is needed.
    target.dividerRight = view;
    // This lookup uses a literal numeric resource id rather than an R constant, and the view found
    // must be a RelativeLayout for the cast to succeed.
    view = finder.findRequiredView(source, 2131301357, "field 'rlContainer'");
    target.rlContainer = (RelativeLayout) view;
  }

  /**
   * Clears the holder's references only; the views stay in their hierarchy.
   */
  public static void reset(OptimizedDoctorAdapter.OptimizedDoctorViewHolder target) {
    target.ivHeadImg = null;
    target.tvName = null;
    target.tvGrade = null;
    target.tvHospital = null;
    target.flTag = null;
    target.patientCount = null;
    target.dividerRight = null;
    target.rlContainer = null;
  }
}
