/*
 * Binds the six child views of a ChecklistItemView by resource id and clears them again. inject
 * must run after the item layout is inflated, and reset is its counterpart that drops the same
 * references.
 */
package com.selvotec.ptt.flow.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.flow.view.FlowChangeTextView;

// Generated code from Butter Knife. Do not modify!
public class ChecklistItemView$$ViewInjector {
  /**
   * Each findRequiredView call passes the id plus a field description for its failure message when
   * the view is absent. The found view is then cast to the declared type of the field, so a layout
   * element of another class fails here.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.flow.item.ChecklistItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_flow_time_tv, "field 'mItemFlowTimeTv'");
    target.mItemFlowTimeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_flow_checklist_title, "field 'mItemFlowChecklistTitle'");
    target.mItemFlowChecklistTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_check_project, "field 'mTvCheckProject'");
    target.mTvCheckProject = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_flow_checklist_content, "field 'mItemFlowChecklistContent'");
    target.mItemFlowChecklistContent = (FlowChangeTextView) view;
    view = finder.findRequiredView(source, R.id.ll_link_to_content, "field 'mLlLinkToContent'");
    target.mLlLinkToContent = (LinearLayout) view;
      view = finder.findRequiredView(source, R.id.iv_isCancel, "field 'mIVIsCancel'");
      target.mIVIsCancel = (ImageView) view;

  }

  /**
   * Nulls exactly the six fields that inject assigned, no more.
   */
  public static void reset(com.selvotec.ptt.flow.item.ChecklistItemView target) {
    target.mItemFlowTimeTv = null;
    target.mItemFlowChecklistTitle = null;
    target.mTvCheckProject = null;
    target.mItemFlowChecklistContent = null;
    target.mLlLinkToContent = null;
    target.mIVIsCancel = null;
  }
}
