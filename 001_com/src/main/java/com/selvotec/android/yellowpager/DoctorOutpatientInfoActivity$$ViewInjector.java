/*
 * Binds the outpatient-info screen's views to the activity's fields, and can clear them again.
 * inject looks up each required view by id in the given source. Where the field is narrower than
 * View, it casts the view to the field's type, then assigns it. reset sets the same fields back to
 * null, so it is the counterpart of inject.
 */
package com.selvotec.android.yellowpager;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DoctorOutpatientInfoActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which throws with the quoted field description in
   * its message when the source has no view with that id. A layout missing any of these ids stops
   * injection at that field, and fields assigned before it stay set.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.yellowpager.DoctorOutpatientInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    // The cast must match the view's real class in the inflated layout; a mismatch throws
    // ClassCastException here instead of at first use of the field.
    target.sv = (android.widget.ScrollView) view;
    view = finder.findRequiredView(source, R.id.rl_header, "field 'rl_header'");
    // Fields declared as plain View take the found view without a cast.
    target.rl_header = view;
    view = finder.findRequiredView(source, R.id.riv_header, "field 'riv_header'");
    target.riv_header = (com.selvotec.android.base.components.customimageview.RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
    target.tv_grade = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_guahao_count, "field 'tv_guahao_count'");
    target.tv_guahao_count = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_tip, "field 'll_tip'");
    target.ll_tip = view;
    view = finder.findRequiredView(source, R.id.tv_tingzhen_time, "field 'tv_tingzhen_time'");
    target.tv_tingzhen_time = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tip_info, "field 'tv_tip_info'");
    target.tv_tip_info = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_shipin, "field 'll_shipin'");
    target.ll_shipin = view;
    view = finder.findRequiredView(source, R.id.tv_shipin, "field 'tv_shipin'");
    target.tv_shipin = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_video_des, "field 'tv_video_des'");
    target.tv_video_des = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_yuyue, "field 'tv_yuyue'");
    target.tv_yuyue = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_hospital_empty, "field 'll_hospital_empty'");
    target.ll_hospital_empty = view;
    view = finder.findRequiredView(source, 2131299329, "field 'll_container'");
    target.ll_container = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_chuzhen, "field 'll_chuzhen'");
    target.ll_chuzhen = view;
    view = finder.findRequiredView(source, R.id.tv_chuzhen_time, "field 'tv_chuzhen_time'");
    target.tv_chuzhen_time = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_chuzhen_des, "field 'tv_chuzhen_des'");
    target.tv_chuzhen_des = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_warm_notice, "field 'tv_warm_notice'");
    target.tv_warm_notice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_action, "field 'tv_action'");
    target.tv_action = (android.widget.TextView) view;
  }

  /**
   * Clears exactly the twenty fields that inject assigns, in the same order, so the activity stops
   * referencing its views. Any field added to inject needs a matching line here.
   */
  public static void reset(com.selvotec.android.yellowpager.DoctorOutpatientInfoActivity target) {
    target.sv = null;
    target.rl_header = null;
    target.riv_header = null;
    target.tv_name = null;
    target.tv_grade = null;
    target.tv_guahao_count = null;
    target.ll_tip = null;
    target.tv_tingzhen_time = null;
    target.tv_tip_info = null;
    target.ll_shipin = null;
    target.tv_shipin = null;
    target.tv_video_des = null;
    target.tv_yuyue = null;
    target.ll_hospital_empty = null;
    target.ll_container = null;
    target.ll_chuzhen = null;
    target.tv_chuzhen_time = null;
    target.tv_chuzhen_des = null;
    target.tv_warm_notice = null;
    target.tv_action = null;
  }
}
