/*
 * Binds the two button views of the call-assistant dialog from an inflated layout into its public
 * fields by id, and clears those fields again on reset.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

// Generated code from Butter Knife. Do not modify!
public class SelvotecDialogCallAssistant$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.drcooperation.expertteam.teamconsult.utils.SelvotecDialogCallAssistant target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted field name
    // appears in that error.
    view = finder.findRequiredView(source, R.id.tv_call_confirm, "field 'mTv_call'");
    target.mTv_call = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_call_cancel, "field 'mTv_cancel'");
    target.mTv_cancel = (TextView) view;
  }

  public static void reset(com.selvotec.drcooperation.expertteam.teamconsult.utils.SelvotecDialogCallAssistant target) {
    target.mTv_call = null;
    target.mTv_cancel = null;
  }
}
