/*
 * Finds each view that ExperienceListItem needs in a row layout, by resource id, and stores it in
 * the matching field; reset clears those fields again. Both methods write and null the same eight
 * fields.
 */
package com.selvotec.ptt.doctorbrand.servicestar.item;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;

public class ExperienceListItem$$ViewInjector {
  /**
   * ButterKnife.inject in ExperienceListItem.init leads here; findRequiredView fails when an id is
   * missing from the layout, and the description string names the field that was affected.
   */
  public static void inject(ButterKnife.Finder finder, final ExperienceListItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name_patient, "field 'patientName'");
    target.patientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_from_patient, "field 'patientFrom'");
    target.patientFrom = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_type_patient, "field 'patientType'");
    target.patientType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_disease, "field 'patientDiease'");
    target.patientDiease = (TextView) view;
    view = finder.findRequiredView(source, R.id.expand_content, "field 'mExpandContent'");
    target.mExpandContent = (BaseExpandableTextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.title_tv_time, "field 'mTitleTime'");
    target.mTitleTime = (TextView) view;
  }

  /**
   * Nulls every field that inject set, so the item keeps no references to views after release.
   */
  public static void reset(ExperienceListItem target) {
    target.patientName = null;
    target.patientFrom = null;
    target.patientType = null;
    target.patientDiease = null;
    target.mExpandContent = null;
    target.mTvTime = null;
    target.mTvTitle = null;
    target.mTitleTime = null;
  }
}
