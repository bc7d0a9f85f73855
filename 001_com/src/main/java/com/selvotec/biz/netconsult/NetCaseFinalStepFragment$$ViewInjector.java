/*
 * Binds the final-step fragment's five view fields by id and clears them again. inject casts the
 * two text editors to EditTextPlus, the title row to ViewGroup and the submit view to Button, and
 * keeps the divider as a plain View.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.netconsult.widget.EditTextPlus;

public class NetCaseFinalStepFragment$$ViewInjector {
  /**
   * Binds the five injected fields. The divider id comes from the com.fenratia.zhumu R class and
   * must be present in the inflated layout, or findRequiredView fails.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.netconsult.NetCaseFinalStepFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_what_help, "field 'edtWhatHelp'");
    target.edtWhatHelp = (EditTextPlus) view;
    view = finder.findRequiredView(source, R.id.edt_title, "field 'edtTitle'");
    target.edtTitle = (EditTextPlus) view;
    view = finder.findRequiredView(source, R.id.ll_title, "field 'mTitleContainer'");
    target.mTitleContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = (Button) view;
    view = finder.findRequiredView(source, com.fenratia.zhumu.R.id.divider, "field 'mDivider'");
    target.mDivider = view;
  }

  /**
   * Nulls all five fields set by inject, so the fragment holds no references to the released
   * views.
   */
  public static void reset(com.selvotec.biz.netconsult.NetCaseFinalStepFragment target) {
    target.edtWhatHelp = null;
    target.edtTitle = null;
    target.mTitleContainer = null;
    target.btnSubmit = null;
    target.mDivider = null;
  }
}
