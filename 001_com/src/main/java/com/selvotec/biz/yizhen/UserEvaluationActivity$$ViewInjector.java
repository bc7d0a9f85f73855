/*
 * Binds UserEvaluationActivity's title and right title button, and sends debounced clicks on the
 * left title button to its onClick.
 */
package com.selvotec.biz.yizhen;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class UserEvaluationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.yizhen.UserEvaluationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131304107, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mTitleRight'");
    target.mTitleRight = (TextView) view;
    // The left button only receives a listener and is never stored. reset therefore nulls just the
    // two fields.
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

  public static void reset(com.selvotec.biz.yizhen.UserEvaluationActivity target) {
    target.mTitle = null;
    target.mTitleRight = null;
  }
}
