/*
 * Copies six views from a source into fields of a QuickCommitConditionInputFragment through the
 * ButterKnife finder, and clears the same fields afterwards. inject looks up each view by id and
 * casts two of them to their widget types. reset sets all six fields back to null.
 */
package com.selvotec.ptt.me.netcase;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.netconsult.widget.EditTextPlus;

public class QuickCommitConditionInputFragment$$ViewInjector {
  /**
   * Every lookup is a required one, and the quoted text names the field that the finder reports if
   * the view is absent. The last four views are kept as plain View because the fragment only
   * attaches click listeners to them.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.me.netcase.QuickCommitConditionInputFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131303532, "field 'tvPatientInfo'");
    target.tvPatientInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.edit_condition_desc, "field 'edtConditionDesc'");
    target.edtConditionDesc = (EditTextPlus) view;
    view = finder.findRequiredView(source, R.id.btn_goto_history, "field 'btnGotoHistory'");
    target.btnGotoHistory = view;
    view = finder.findRequiredView(source, R.id.tv_show_ct_notice, "field 'btnShowCtNotice'");
    target.btnShowCtNotice = view;
    view = finder.findRequiredView(source, R.id.tv_show_history, "field 'btnShowHistory'");
    target.btnShowHistory = view;
    view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep'");
    target.btnNextStep = view;
  }

  /**
   * Only the six field references are nulled. Listeners that init attached to those views stay on
   * them.
   */
  public static void reset(com.selvotec.ptt.me.netcase.QuickCommitConditionInputFragment target) {
    target.tvPatientInfo = null;
    target.edtConditionDesc = null;
    target.btnGotoHistory = null;
    target.btnShowCtNotice = null;
    target.btnShowHistory = null;
    target.btnNextStep = null;
  }
}
