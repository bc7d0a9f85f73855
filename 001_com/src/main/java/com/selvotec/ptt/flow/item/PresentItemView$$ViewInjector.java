/*
 * Fills the view fields of a PresentItemView from a view tree and clears them again. inject looks
 * up each view by its layout id and casts it into the matching field. reset sets those same fields
 * back to null.
 */
package com.selvotec.ptt.flow.item;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PresentItemView$$ViewInjector {
  /**
   * Each findRequiredView call fails with its description text if the id is missing from source,
   * and each cast fails if the view has a different class, so the row layout must hold all ten ids
   * with these types.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.flow.item.PresentItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_flow_time_tv, "field 'mItemFlowTimeTv'");
    target.mItemFlowTimeTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_icon, "field 'mTvIcon'");
    target.mTvIcon = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_present_icon, "field 'mIvPresentIcon'");
    target.mIvPresentIcon = (com.selvotec.biz.present.view.CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_present_name, "field 'mTvPresentName'");
    target.mTvPresentName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_present_count, "field 'mTvPresentCount'");
    target.mTvPresentCount = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_send_info, "field 'mRlSendInfo'");
    target.mRlSendInfo = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.id_divider_line, "field 'mIdDividerLine'");
    target.mIdDividerLine = (android.widget.TextView) view;
    // Two different ids feed the content area: expandable_text goes to getmTvPresentContent, and
    // etv_present_content goes to mEtvPresentContent.
    view = finder.findRequiredView(source, R.id.expandable_text, "field 'getmTvPresentContent'");
    target.getmTvPresentContent = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.etv_present_content, "field 'mEtvPresentContent'");
    target.mEtvPresentContent = (com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView) view;
    view = finder.findRequiredView(source, R.id.rl_present_detail, "field 'mRlPresentDetail'");
    target.mRlPresentDetail = (android.widget.RelativeLayout) view;
  }

  /**
   * Nulls the same ten fields that inject sets, so the target keeps no references to the views it
   * was given.
   */
  public static void reset(com.selvotec.ptt.flow.item.PresentItemView target) {
    target.mItemFlowTimeTv = null;
    target.mTvIcon = null;
    target.mIvPresentIcon = null;
    target.mTvPresentName = null;
    target.mTvPresentCount = null;
    target.mRlSendInfo = null;
    target.mIdDividerLine = null;
    target.getmTvPresentContent = null;
    target.mEtvPresentContent = null;
    target.mRlPresentDetail = null;
  }
}
