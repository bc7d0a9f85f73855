/*
 * Binds CommonPayActivity's views from a source through the ButterKnife finder. inject looks up
 * pay_btn, show_cue_text and iv_back, stores the first two in the activity's fields, and attaches
 * debouncing click listeners that call onPayClick and onBack. reset clears only the two fields.
 * The view ids and member names must stay in step with the activity's @InjectView and @OnClick
 * members.
 */
package com.selvotec.biz.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class CommonPayActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.pay.CommonPayActivity target, Object source) {
    View view;
    // The description string names the field and method that need this view, for the finder's
    // report when the view is missing.
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn' and method 'onPayClick'");
    target.mPayBtn = (android.widget.TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPayClick(p0);
        }
      });
    target.showeCueText = (android.widget.TextView) finder.findRequiredView(source, R.id.show_cue_text, "field 'showeCueText'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBack(p0);
        }
      });
  }

  public static void reset(com.selvotec.biz.pay.CommonPayActivity target) {
    target.mPayBtn = null;
    target.showeCueText = null;
  }
}
