/*
 * Binds the review screen's title and right-button views, and attaches a debounced click listener
 * to the left title button that forwards to the activity's onClick.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class AdditionalEvaluatActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.privatehospital.AdditionalEvaluatActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131304107, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mBtnRight'");
    target.mBtnRight = (TextView) view;
    // The left button is not kept in a field, and DebouncingOnClickListener suppresses rapid
    // repeated taps before calling onClick.
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the two fields are cleared; the click listener set in inject stays on the left button.
   */
  public static void reset(com.selvotec.biz.privatehospital.AdditionalEvaluatActivity target) {
    target.mTitle = null;
    target.mBtnRight = null;
  }
}
