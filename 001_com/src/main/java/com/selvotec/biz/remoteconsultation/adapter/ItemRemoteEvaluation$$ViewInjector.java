/*
 * Generated Butter Knife binder for ItemRemoteEvaluation. inject looks up each of the six
 * annotated views by id in the given source and casts it into the matching field, and reset sets
 * those fields back to null.
 */
package com.selvotec.biz.remoteconsultation.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.biz.telorder.widget.TagFlowLayout;

// Generated code from Butter Knife. Do not modify!
public class ItemRemoteEvaluation$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.remoteconsultation.adapter.ItemRemoteEvaluation target, Object source) {
    View view;
    // findRequiredView fails when the id is not found and uses the quoted field name in its
    // message, so the row layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.riv_header, "field 'mIvHeader'");
    target.mIvHeader = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_rating_star, "field 'mUserRatingStar'");
    target.mUserRatingStar = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_flowlayout, "field 'mUserFlowlayout'");
    target.mUserFlowlayout = (TagFlowLayout) view;
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc = (TextView) view;
  }

  /**
   * Clears the six references so the row object stops holding the views.
   */
  public static void reset(com.selvotec.biz.remoteconsultation.adapter.ItemRemoteEvaluation target) {
    target.mIvHeader = null;
    target.mTvName = null;
    target.mUserRatingStar = null;
    target.mTvTime = null;
    target.mUserFlowlayout = null;
    target.mTvDesc = null;
  }
}
