/*
 * Copies the help text box and the submit button into QuickCommitHopeInputFragment; reset nulls
 * both fields.
 */
package com.selvotec.ptt.me.netcase;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.netconsult.widget.EditTextPlus;

public class QuickCommitHopeInputFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.me.netcase.QuickCommitHopeInputFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_what_hope, "field 'edtWhatHope'");
    target.edtWhatHope = (EditTextPlus) view;
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = (TextView) view;
  }

  public static void reset(com.selvotec.ptt.me.netcase.QuickCommitHopeInputFragment target) {
    target.edtWhatHope = null;
    target.btnSubmit = null;
  }
}
