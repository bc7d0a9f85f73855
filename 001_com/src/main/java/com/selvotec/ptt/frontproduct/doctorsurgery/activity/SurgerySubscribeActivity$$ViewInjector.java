/*
 * Binds SurgerySubscribeActivity to its views and releases them. inject looks up the two action
 * bar text views and the left action bar view, and routes a debounced click on the left one to
 * backPressed. reset clears only the two text view fields.
 */
package com.selvotec.ptt.frontproduct.doctorsurgery.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class SurgerySubscribeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.doctorsurgery.activity.SurgerySubscribeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'actionBarRight'");
    target.actionBarRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'actionBarTitle'");
    target.actionBarTitle = (TextView) view;
    // The left view is used only to attach the listener and is never stored, so reset skips it.
    view = finder.findRequiredView(source, R.id.action_bar_left, "method 'backPressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.backPressed();
        }
      });
  }

  public static void reset(com.selvotec.ptt.frontproduct.doctorsurgery.activity.SurgerySubscribeActivity target) {
    target.actionBarRight = null;
    target.actionBarTitle = null;
  }
}
