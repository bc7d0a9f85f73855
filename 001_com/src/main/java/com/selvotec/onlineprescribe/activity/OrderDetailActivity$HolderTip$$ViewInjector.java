/*
 * Attaches a HolderTip's message text and button by id from source and clears both in reset. Both
 * are cast to TextView, so the tip's button may be any TextView subclass in its layout.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.payui.R;

/**
 * text is resolved through com.example.payui.R while btn uses com.selvotec.android.R; both ids must
 * match the tip layout.
 */
public class OrderDetailActivity$HolderTip$$ViewInjector {
  /**
   * findRequiredView reports the field name if either id is absent from source.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.onlineprescribe.activity.OrderDetailActivity.HolderTip target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = (TextView) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.btn, "field 'mBtn'");
    target.mBtn = (TextView) view;
  }

  public static void reset(com.selvotec.onlineprescribe.activity.OrderDetailActivity.HolderTip target) {
    target.mText = null;
    target.mBtn = null;
  }
}
