/*
 * Binds the views of ExpertSpeechListActivity: inject looks up the search button, tab strip and
 * pager in the source by id and stores them in the target's fields. It also wires the button's
 * click to OnSearchClick. reset sets the same three fields back to null.
 */
package com.selvotec.ptt.knowledge;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.viewpager.PagerSlidingTabStrip;

public class ExpertSpeechListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ExpertSpeechListActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that failure.
    view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'OnSearchClick'");
    target.btnSearch = (LinearLayout) view;
    // The debouncing listener drops rapid repeat taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnSearchClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pagerTab, "field 'pagerTab'");
    target.pagerTab = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.listPager, "field 'listPager'");
    target.listPager = (ViewPager) view;
  }

  public static void reset(ExpertSpeechListActivity target) {
    target.btnSearch = null;
    target.pagerTab = null;
    target.listPager = null;
  }
}
