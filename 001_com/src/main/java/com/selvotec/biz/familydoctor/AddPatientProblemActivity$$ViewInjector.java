/*
 * Binds the twelve annotated view fields of AddPatientProblemActivity to views found by id in a
 * source, and clears them again. inject looks each id up through the Butter Knife finder, casts
 * the result to the field's type and stores it on the target. For the "other" row, the voice-input
 * icon and the next-step button it also installs a click listener that forwards to the target's
 * single onViewClicked handler, which switches on the view id. reset undoes only the field
 * assignments.
 */
package com.selvotec.biz.familydoctor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

// Generated code from Butter Knife. Do not modify!
public class AddPatientProblemActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout lacking any of these ids makes the finder fail with the
   * quoted field description instead of leaving a null field; each cast assumes the id refers to a
   * widget of the declared type.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.familydoctor.AddPatientProblemActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_title_text_view, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_problem, "field 'lvProblem'");
    target.lvProblem = (ListView) view;
    view = finder.findRequiredView(source, R.id.iv_choose_other, "field 'ivChooseOther'");
    target.ivChooseOther = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_choose_other, "field 'llChooseOther' and method 'onViewClicked'");
    target.llChooseOther = (LinearLayout) view;
    // DebouncingOnClickListener filters rapid repeated taps, so a burst of clicks reaches
    // onViewClicked once; the view passed on lets the handler tell the three buttons apart.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.etInputContent = (EditText) finder.findRequiredView(source, R.id.et_input_content, "field 'etInputContent'");
    view = finder.findRequiredView(source, R.id.iv_sound_input, "field 'ivSoundInput' and method 'onViewClicked'");
    target.ivSoundInput = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvInputCount = (TextView) finder.findRequiredView(source, R.id.tv_input_count, "field 'tvInputCount'");
    view = finder.findRequiredView(source, R.id.rl_other_edittext_view, "field 'rlOtherEdittextView'");
    target.rlOtherEdittextView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.base_info_layout, "field 'mBaseInfoLayout'");
    target.mBaseInfoLayout = view;
    target.mBaseInfoName = (TextView) finder.findRequiredView(source, R.id.base_info_name, "field 'mBaseInfoName'");
    view = finder.findRequiredView(source, R.id.base_info_price, "field 'mBaseInfoPrice'");
    target.mBaseInfoPrice = (TextView) view;
  }

  /**
   * Sets all twelve fields to null; the click listeners installed by inject stay on the views.
   */
  public static void reset(com.selvotec.biz.familydoctor.AddPatientProblemActivity target) {
    target.tvTitle = null;
    target.lvProblem = null;
    target.ivChooseOther = null;
    target.llChooseOther = null;
    target.etInputContent = null;
    target.ivSoundInput = null;
    target.tvInputCount = null;
    target.rlOtherEdittextView = null;
    target.tvNextStep = null;
    target.mBaseInfoLayout = null;
    target.mBaseInfoName = null;
    target.mBaseInfoPrice = null;
  }
}
