/*
 * Fills the five view fields of a QuestionaryItemView by layout id, and clears them again on
 * reset.
 */
package com.selvotec.ptt.flow.item;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class QuestionaryItemView$$ViewInjector {
  /**
   * findRequiredView fails with the field description when an id is absent, and a cast fails when
   * the view class differs. The layout must therefore hold all five ids with these types.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.flow.item.QuestionaryItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_flow_time_tv, "field 'mItemFlowTimeTv'");
    target.mItemFlowTimeTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.item_flow_questionary_content, "field 'itemFlowQuestionaryContent'");
    target.itemFlowQuestionaryContent = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_link_to_content, "field 'rlLinkToContent'");
    target.rlLinkToContent = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_link_to_content, "field 'itemFlowQuestionaryLl'");
    target.itemFlowQuestionaryLl = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_flow, "field 'itemLlFlow'");
    target.itemLlFlow = (android.widget.LinearLayout) view;
  }

  /**
   * Nulls exactly the five fields that inject set, so the target holds no views after reset.
   */
  public static void reset(com.selvotec.ptt.flow.item.QuestionaryItemView target) {
    target.mItemFlowTimeTv = null;
    target.itemFlowQuestionaryContent = null;
    target.rlLinkToContent = null;
    target.itemFlowQuestionaryLl = null;
    target.itemLlFlow = null;
  }
}
