/*
 * Binds UpdateItem's single TextView field from the source through ButterKnife's required lookup,
 * and reset sets it back to null.
 */
package com.selvotec.android.flow.templet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class UpdateItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UpdateItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131304075, "field 'tvTime'");
    target.tvTime = (TextView) view;
  }

  public static void reset(UpdateItem target) {
    target.tvTime = null;
  }
}
