/*
 * Binds the six view fields of a user review row to views in its layout, and clears them again.
 * inject looks up each id with findRequiredView and casts the view to the field's declared type,
 * including the TagFlowLayout holding the tag chips. reset sets those fields back to null.
 */
package com.selvotec.biz.yizhen.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.widget.TagFlowLayout;

public class UserEvaluationAdapterItem$$ViewInjector {
  /**
   * Any failed lookup or wrong view class stops the method, so fields after it stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.yizhen.adapter.UserEvaluationAdapterItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_rating_star, "field 'mUserRatingStar'");
    target.mUserRatingStar = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'mTvCommentTime'");
    target.mTvCommentTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_flowlayout, "field 'mUserFlowlayout'");
    target.mUserFlowlayout = (TagFlowLayout) view;
    view = finder.findRequiredView(source, R.id.tv_user_evaluate, "field 'mTvUserEvaluate'");
    target.mTvUserEvaluate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_disease_desc, "field 'mTvDiseaseDesc'");
    target.mTvDiseaseDesc = (TextView) view;
  }

  /**
   * After reset the item must be injected again before bindData can use it.
   */
  public static void reset(com.selvotec.biz.yizhen.adapter.UserEvaluationAdapterItem target) {
    target.mTvUserName = null;
    target.mUserRatingStar = null;
    target.mTvCommentTime = null;
    target.mUserFlowlayout = null;
    target.mTvUserEvaluate = null;
    target.mTvDiseaseDesc = null;
  }
}
