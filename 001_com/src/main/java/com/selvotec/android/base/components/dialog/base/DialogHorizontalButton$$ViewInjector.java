/*
 * Binds the four TextViews of DialogHorizontalButton from an inflated view by resource id, and
 * reset clears them again; inject must run before the dialog reads those fields.
 */
package com.selvotec.android.base.components.dialog.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DialogHorizontalButton$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.base.components.dialog.base.DialogHorizontalButton target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is absent, and the quoted field
    // name goes into that failure message.
    view = finder.findRequiredView(source, R.id.tv_dialog_horizontal_content, "field 'dialogContent'");
    target.dialogContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dialog_horizontal_left, "field 'dialogLeft'");
    target.dialogLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dialog_horizontal_right, "field 'dialogRight'");
    target.dialogRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dialog_horizontal_title, "field 'dialogTitle'");
    target.dialogTitle = (TextView) view;
  }

  /**
   * Drops the view references so the fragment no longer holds on to the old views.
   */
  public static void reset(com.selvotec.android.base.components.dialog.base.DialogHorizontalButton target) {
    target.dialogContent = null;
    target.dialogLeft = null;
    target.dialogRight = null;
    target.dialogTitle = null;
  }
}
