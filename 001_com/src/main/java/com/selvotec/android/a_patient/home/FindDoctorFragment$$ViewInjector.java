/*
 * Binds FindDoctorFragment's header layout and search icon from the given source, and sends
 * debounced clicks on the icon to top_search. reset nulls both fields but leaves the listener on
 * the view.
 */
package com.selvotec.android.a_patient.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class FindDoctorFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.a_patient.home.FindDoctorFragment target, Object source) {
    View view;
    // Each lookup is required; a missing id makes injection fail with the quoted field name.
    view = finder.findRequiredView(source, R.id.find_top, "field 'find_top'");
    target.find_top = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.find_top_search, "field 'find_top_search' and method 'top_search'");
    target.find_top_search = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.top_search(p0);
        }
      });
  }

  public static void reset(com.selvotec.android.a_patient.home.FindDoctorFragment target) {
    target.find_top = null;
    target.find_top_search = null;
  }
}
