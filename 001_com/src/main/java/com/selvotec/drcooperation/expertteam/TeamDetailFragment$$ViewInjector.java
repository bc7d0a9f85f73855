/*
 * Binds TeamDetailFragment's nine views from a source to its fields. inject finds each id through
 * the ButterKnife finder and casts it to the field's declared type, and reset sets the same fields
 * back to null. No click listeners are attached here; the fragment sets its own in init after
 * calling inject.
 */
package com.selvotec.drcooperation.expertteam;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.view.XListView;
import com.selvotec.drcooperation.expertteam.widget.GroupView;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;

public class TeamDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final
      com.selvotec.drcooperation.expertteam.TeamDetailFragment target, Object source) {
    View view;
    // team_icon is cast to GroupView and etv_doctor_good_at to BaseExpandableTextView, so the
    // layout must use those view classes for these ids, or the cast throws ClassCastException.
    view = finder.findRequiredView(source, R.id.team_icon, "field 'mGroupView'");
    target.mGroupView = (GroupView) view;
    view = finder.findRequiredView(source, R.id.team_name, "field 'mTvTeamName'");
    target.mTvTeamName = (TextView) view;
    view = finder.findRequiredView(source, R.id.etv_doctor_good_at, "field 'mBaseExpandableTextView'");
    target.mBaseExpandableTextView = (BaseExpandableTextView) view;
    // The member list is an XListView, so the fragment can call setAdapter and
    // setOnItemClickListener on it.
    view = finder.findRequiredView(source, R.id.team_member_list, "field 'mListView'");
    target.mListView = (XListView) view;
    view = finder.findRequiredView(source, R.id.team_member_count, "field 'tvTeamMemberCount'");
    target.tvTeamMemberCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_team_member, "field 'llTeamMember'");
    target.llTeamMember = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_team_consult_bottom, "field 'mRlTeamConsultBottom'");
    target.mRlTeamConsultBottom = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_team_consult_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_team_consult_btn, "field 'mTvConsultBtn'");
    target.mTvConsultBtn = (TextView) view;
  }

  /**
   * Clears each field injected above so the fragment stops referencing the views; they read null
   * until inject runs again.
   */
  public static void reset(com.selvotec.drcooperation.expertteam.TeamDetailFragment target) {
    target.mGroupView = null;
    target.mTvTeamName = null;
    target.mBaseExpandableTextView = null;
    target.mListView = null;
    target.tvTeamMemberCount = null;
    target.llTeamMember = null;
    target.mRlTeamConsultBottom = null;
    target.mTvPrice = null;
    target.mTvConsultBtn = null;
  }
}
