/*
 * Binds the activity's back image, title text and right-button text to their views with
 * ButterKnife, and reset nulls those three fields. findRequiredView takes each field's name for
 * the error it raises when a view is missing. The title id comes from a different R class than the
 * other two ids.
 */
package com.selvotec.ptt.qrscan.codescan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ManualInputMedicineActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ManualInputMedicineActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'back'");
    target.back = (ImageView) view;
    // The title id is read from com.example.payui.R, while the other ids use
    // com.selvotec.android.R.
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'rightButton'");
    target.rightButton = (TextView) view;
  }

  /**
   * Only the field references are cleared; the views themselves are untouched.
   */
  public static void reset(ManualInputMedicineActivity target) {
    target.back = null;
    target.title = null;
    target.rightButton = null;
  }
}
