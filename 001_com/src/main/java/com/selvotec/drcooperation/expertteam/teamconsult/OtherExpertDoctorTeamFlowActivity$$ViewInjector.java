/*
 * Binds the title bar views of OtherExpertDoctorTeamFlowActivity. inject finds each view by id in
 * the source through the ButterKnife finder and casts it into the activity's field, and reset
 * nulls both fields.
 */
package com.selvotec.drcooperation.expertteam.teamconsult;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class OtherExpertDoctorTeamFlowActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.drcooperation.expertteam.teamconsult.OtherExpertDoctorTeamFlowActivity target, Object source) {
    View view;
    // A missing id makes findRequiredView fail rather than return null. The title id is taken from
    // the com.example.payui R class, unlike the left button.
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'mBtnTitleLeft'");
    target.mBtnTitleLeft = (ImageView) view;
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
  }

  public static void reset(com.selvotec.drcooperation.expertteam.teamconsult.OtherExpertDoctorTeamFlowActivity target) {
    target.mBtnTitleLeft = null;
    target.mTvTitle = null;
  }
}
