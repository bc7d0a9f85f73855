/*
 * Binds the four view fields of DoctorHomeTeamItemAdapter. inject looks each one up by id in
 * source through the ButterKnife Finder and casts it to the field's type, and reset nulls them.
 * The description string passed to findRequiredView names the field in the error thrown when an id
 * is missing.
 */
package com.selvotec.drcooperation.expertteam.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.drcooperation.expertteam.widget.GroupView;

public class DoctorHomeTeamItemAdapter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DoctorHomeTeamItemAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.team_icon, "field 'groupView'");
    target.groupView = (GroupView) view;
    view = finder.findRequiredView(source, R.id.team_name, "field 'tvTeamName'");
    target.tvTeamName = (TextView) view;
    view = finder.findRequiredView(source, R.id.expert_lead, "field 'tvExpertLead'");
    target.tvExpertLead = (TextView) view;
    view = finder.findRequiredView(source, R.id.doctor_good_at, "field 'tvDoctorGoodAt'");
    target.tvDoctorGoodAt = (TextView) view;
  }

  /**
   * Clearing the references stops the adapter from holding this row's views.
   */
  public static void reset(DoctorHomeTeamItemAdapter target) {
    target.groupView = null;
    target.tvTeamName = null;
    target.tvExpertLead = null;
    target.tvDoctorGoodAt = null;
  }
}
