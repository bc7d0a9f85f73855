/*
 * Binds LocalConsultOrderActivity's views. inject stores the right and title views as TextViews,
 * taking the title id from the com.example.payui R class. Debounced taps on the left action-bar
 * view are sent to backPressed. That left view gets no field, so reset clears only the other two.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class LocalConsultOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LocalConsultOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'actionBarRight'");
    target.actionBarRight = (TextView) view;
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'actionBarTitle'");
    target.actionBarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "method 'backPressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.backPressed();
        }
      });
  }

  public static void reset(LocalConsultOrderActivity target) {
    target.actionBarRight = null;
    target.actionBarTitle = null;
  }
}
