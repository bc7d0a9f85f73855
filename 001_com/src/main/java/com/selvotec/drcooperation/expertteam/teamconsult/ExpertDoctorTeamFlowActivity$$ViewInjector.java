/*
 * Binds the title bar views of ExpertDoctorTeamFlowActivity. inject looks up each view by id in
 * the given source through the ButterKnife finder and casts it into the activity's field, and
 * reset sets those fields back to null.
 */
package com.selvotec.drcooperation.expertteam.teamconsult;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ExpertDoctorTeamFlowActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.drcooperation.expertteam.teamconsult.ExpertDoctorTeamFlowActivity target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when an id is missing, so the layout must
    // contain both ids. The title id comes from the com.example.payui R class.
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'mBtnTitleLeft'");
    target.mBtnTitleLeft = (ImageView) view;
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
  }

  public static void reset(com.selvotec.drcooperation.expertteam.teamconsult.ExpertDoctorTeamFlowActivity target) {
    target.mBtnTitleLeft = null;
    target.mTvTitle = null;
  }
}
