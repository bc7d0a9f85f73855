/*
 * Wires the twelve view fields of DoctorRegisterAdapterItem. inject looks up each id in source,
 * casts the result to the field's type and assigns it. reset sets the same twelve fields back to
 * null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;

public class DoctorRegisterAdapterItem$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a layout missing one of these ids stops
   * injection at that id with an error naming the field. Fields assigned before it keep their
   * views.
   */
  public static void inject(ButterKnife.Finder finder, final DoctorRegisterAdapterItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'iv_doctorHead'");
    // The cast throws ClassCastException if the view under iv_doctor_head is not a RoundImageView;
    // the FlowLayout and TextView casts below behave the same way.
    target.iv_doctorHead = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.ll_vote, "field 'll_vote'");
    // ll_vote and ll_specialize are typed as plain View, so they take whatever view carries the
    // id, with no cast.
    target.ll_vote = view;
    view = finder.findRequiredView(source, R.id.disease_vote_list, "field 'disease_vote_list'");
    target.disease_vote_list = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.tv_isRegisterCnt, "field 'tv_isRegisterCnt'");
    target.tv_isRegisterCnt = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_prise_rate, "field 'tv_prise_rate'");
    target.tv_prise_rate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_vote_count_all, "field 'tv_vote_count_all'");
    target.tv_vote_count_all = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_specialize, "field 'tv_doctor_specialize'");
    target.tv_doctor_specialize = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_specialize, "field 'll_specialize'");
    target.ll_specialize = view;
    view = finder.findRequiredView(source, R.id.tv_ishave, "field 'tv_ishave'");
    target.tv_ishave = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_full_grade, "field 'tv_doctor_full_grade'");
    target.tv_doctor_full_grade = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tv_doctor_name'");
    target.tv_doctor_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_hospital, "field 'tv_doctor_hospital'");
    target.tv_doctor_hospital = (TextView) view;
  }

  /**
   * Clearing every field drops the item's references to the view tree. After this, bindData would
   * hit null fields until inject runs again.
   */
  public static void reset(DoctorRegisterAdapterItem target) {
    target.iv_doctorHead = null;
    target.ll_vote = null;
    target.disease_vote_list = null;
    target.tv_isRegisterCnt = null;
    target.tv_prise_rate = null;
    target.tv_vote_count_all = null;
    target.tv_doctor_specialize = null;
    target.ll_specialize = null;
    target.tv_ishave = null;
    target.tv_doctor_full_grade = null;
    target.tv_doctor_name = null;
    target.tv_doctor_hospital = null;
  }
}
