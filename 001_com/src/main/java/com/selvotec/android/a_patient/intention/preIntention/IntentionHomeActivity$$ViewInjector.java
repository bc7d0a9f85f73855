/*
 * Connects the activity's views to its fields and sets up click handling. The up button is stored
 * in fab_return_up, and both it and the search row pass clicks to the activity's onClick through a
 * debouncing listener. reset clears the two stored view fields.
 */
package com.selvotec.android.a_patient.intention.preIntention;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class IntentionHomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.a_patient.intention.preIntention.IntentionHomeActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the source, so the layout must contain every
    // id bound here. The description string names the field or method in that error.
    view = finder.findRequiredView(source, R.id.intention_home_up_fab, "field 'fab_return_up' and method 'onClick'");
    target.fab_return_up = (android.widget.FrameLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvSearch = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.selvotec.android.a_patient.intention.preIntention.IntentionHomeActivity target) {
    target.fab_return_up = null;
    target.tvSearch = null;
  }
}
