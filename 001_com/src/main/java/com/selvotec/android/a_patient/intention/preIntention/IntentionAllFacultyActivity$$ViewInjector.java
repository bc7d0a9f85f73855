/*
 * Binds IntentionAllFacultyActivity's views: tv_search goes into tvSearch, and taps on ll_search
 * call myClick through a DebouncingOnClickListener, which drops rapid repeat taps.
 * findRequiredView fails if either id is missing from the layout, and reset clears tvSearch.
 */
package com.selvotec.android.a_patient.intention.preIntention;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class IntentionAllFacultyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final IntentionAllFacultyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_search, "method 'myClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.myClick(p0);
        }
      });
  }

  public static void reset(IntentionAllFacultyActivity target) {
    target.tvSearch = null;
  }
}
