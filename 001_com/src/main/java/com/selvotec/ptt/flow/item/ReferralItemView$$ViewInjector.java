/*
 * Fills the eleven view fields of a ReferralItemView by layout id and clears them on reset. Each
 * field is cast to the class that the row declares.
 */
package com.selvotec.ptt.flow.item;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ReferralItemView$$ViewInjector {
  /**
   * Each lookup fails with its description text if the id is missing, and each cast fails if the
   * view class differs. The layout must supply all eleven ids in these types.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.flow.item.ReferralItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_flow_time_tv, "field 'mItemFlowTimeTv'");
    target.mItemFlowTimeTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.item_flow_title, "field 'item_flow_title'");
    target.item_flow_title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_flow, "field 'mllFlow'");
    target.mllFlow = (android.widget.LinearLayout) view;
    // The tv_t1 to tv_t3 and tv_c1 to tv_c3 fields form three title/content slot pairs, which
    // initData fills by list index.
    view = finder.findRequiredView(source, R.id.tv_t1, "field 'tv_t1'");
    target.tv_t1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_t2, "field 'tv_t2'");
    target.tv_t2 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_t3, "field 'tv_t3'");
    target.tv_t3 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_c1, "field 'tv_c1'");
    target.tv_c1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_c2, "field 'tv_c2'");
    target.tv_c2 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_c3, "field 'tv_c3'");
    target.tv_c3 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_action, "field 'tv_action'");
    target.tv_action = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_goto, "field 'll_goto'");
    target.ll_goto = (android.widget.LinearLayout) view;
  }

  /**
   * Nulls the same eleven fields that inject set, so the row releases every view it was given.
   */
  public static void reset(com.selvotec.ptt.flow.item.ReferralItemView target) {
    target.mItemFlowTimeTv = null;
    target.item_flow_title = null;
    target.mllFlow = null;
    target.tv_t1 = null;
    target.tv_t2 = null;
    target.tv_t3 = null;
    target.tv_c1 = null;
    target.tv_c2 = null;
    target.tv_c3 = null;
    target.tv_action = null;
    target.ll_goto = null;
  }
}
