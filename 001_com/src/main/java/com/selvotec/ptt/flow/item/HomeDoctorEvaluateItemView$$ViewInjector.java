/*
 * Copies views from an inflated HomeDoctorEvaluateItemView layout into its seven injected fields
 * and nulls them again. inject looks up each id through the ButterKnife finder and casts it to the
 * field's widget type, including the three rating RadioButtons and their RadioGroup; reset clears
 * the same seven fields.
 */
package com.selvotec.ptt.flow.item;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class HomeDoctorEvaluateItemView$$ViewInjector {
  /**
   * The three buttons and their group are bound as separate fields: the item view checks and
   * enables each button individually and clears the selection through the group.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.flow.item.HomeDoctorEvaluateItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_flow_time_tv, "field 'mItemFlowTimeTv'");
    target.mItemFlowTimeTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.item_flow_title, "field 'mItemFlowTitle'");
    target.mItemFlowTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btn_0, "field 'mBtn0'");
    target.mBtn0 = (android.widget.RadioButton) view;
    view = finder.findRequiredView(source, R.id.btn_1, "field 'mBtn1'");
    target.mBtn1 = (android.widget.RadioButton) view;
    view = finder.findRequiredView(source, R.id.btn_2, "field 'mBtn2'");
    target.mBtn2 = (android.widget.RadioButton) view;
    view = finder.findRequiredView(source, R.id.flow_rg, "field 'mFlowRg'");
    target.mFlowRg = (android.widget.RadioGroup) view;
    view = finder.findRequiredView(source, R.id.rl_flow, "field 'rlFlow'");
    target.rlFlow = (android.widget.LinearLayout) view;
  }

  /**
   * Clearing rlFlow drops the container whose background the item view swaps; the item view's
   * saved background drawable is not touched here.
   */
  public static void reset(com.selvotec.ptt.flow.item.HomeDoctorEvaluateItemView target) {
    target.mItemFlowTimeTv = null;
    target.mItemFlowTitle = null;
    target.mBtn0 = null;
    target.mBtn1 = null;
    target.mBtn2 = null;
    target.mFlowRg = null;
    target.rlFlow = null;
  }
}
