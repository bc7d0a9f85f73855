/*
 * Binds IntentionActivity's views: three fields are filled from the source, and two views get
 * click handlers that call target.onClick; reset clears the three fields.
 */
package com.selvotec.ptt.me.telcase;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class IntentionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IntentionActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and its quoted text names the member in that
    // error; the title id comes from a different R class than the others.
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'mActionBarRight'");
    target.mActionBarRight = (TextView) view;
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'mActionBatTitle'");
    target.mActionBatTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_supply_data, "field 'mSupplyData'");
    target.mSupplyData = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_supply_data, "method 'onClick'");
    // The debounced listener forwards the view itself, so onClick tells the two buttons apart by
    // id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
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
  public static void reset(IntentionActivity target) {
    target.mActionBarRight = null;
    target.mActionBatTitle = null;
    target.mSupplyData = null;
  }
}
