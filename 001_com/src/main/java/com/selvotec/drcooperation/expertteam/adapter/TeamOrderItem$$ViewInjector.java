/*
 * Binds the twelve views that TeamOrderItem uses. inject looks up each id in source through the
 * ButterKnife Finder and casts the result to the field's type. reset sets the same twelve fields
 * back to null.
 */
package com.selvotec.drcooperation.expertteam.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class TeamOrderItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TeamOrderItem target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the third argument names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.iv_team_head, "field 'mTeamHeadImg'");
    // The cast fails at runtime if the layout uses a different view class for this id; the same
    // holds for every assignment below.
    target.mTeamHeadImg = (com.selvotec.drcooperation.expertteam.widget.GroupView) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_team_name, "field 'mTvTeamName'");
    target.mTvTeamName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'mTvPatientName'");
    target.mTvPatientName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_last_post, "field 'mRlLastPost'");
    target.mRlLastPost = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_red_point, "field 'mUnReadFlag'");
    target.mUnReadFlag = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_last_post, "field 'mTvLastPost'");
    target.mTvLastPost = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_diagnose_time, "field 'mTvTime'");
    target.mTvTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_to_pay, "field 'mTvToPay'");
    target.mTvToPay = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_to_pay, "field 'mRlToPay'");
    target.mRlToPay = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_to_talk, "field 'tvToTalk'");
    target.tvToTalk = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder'");
    target.tvCancelOrder = (android.widget.TextView) view;
  }

  /**
   * Drops every view reference, so the target no longer keeps the old layout alive; it must not be
   * bound again without a new inject.
   */
  public static void reset(TeamOrderItem target) {
    target.mTeamHeadImg = null;
    target.mTvStatus = null;
    target.mTvTeamName = null;
    target.mTvPatientName = null;
    target.mRlLastPost = null;
    target.mUnReadFlag = null;
    target.mTvLastPost = null;
    target.mTvTime = null;
    target.mTvToPay = null;
    target.mRlToPay = null;
    target.tvToTalk = null;
    target.tvCancelOrder = null;
  }
}
