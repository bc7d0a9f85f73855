/*
 * Binds SupplyDataActivity's title and right action-bar views and routes clicks on the right and
 * left action-bar views to target.onClick; reset clears only the two fields.
 */
package com.selvotec.ptt.me.telcase;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class SupplyDataActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SupplyDataActivity target, Object source) {
    View view;
    // The right view is both a field and a click source; findRequiredView fails with the quoted
    // description if the id is missing.
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'mActionBarRight' and method 'onClick'");
    target.mActionBarRight = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The title id comes from a different R class than the other two.
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'mActionBatTitle'");
    target.mActionBatTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }
  public static void reset(SupplyDataActivity target) {
    target.mActionBarRight = null;
    target.mActionBatTitle = null;
  }
}
