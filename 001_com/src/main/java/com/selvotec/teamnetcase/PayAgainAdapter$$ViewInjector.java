/*
 * Binds PayAgainAdapter's checkbox, label and row container to its fields by resource id in the
 * given item view, and sets them back to null in reset.
 */
package com.selvotec.teamnetcase;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PayAgainAdapter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.teamnetcase.PayAgainAdapter target, Object source) {
    View view;
    // Each lookup throws with the quoted field text if the item view lacks that id, so the row
    // layout must contain all three.
    view = finder.findRequiredView(source, R.id.cb_payadain, "field 'cb_payadain'");
    target.cb_payadain = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_payadain, "field 'tv_payadain'");
    target.tv_payadain = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_item, "field 'll_item'");
    target.ll_item = (LinearLayout) view;
  }

  public static void reset(com.selvotec.teamnetcase.PayAgainAdapter target) {
    target.cb_payadain = null;
    target.tv_payadain = null;
    target.ll_item = null;
  }
}
