/*
 * Binds ExpertSpeechListActivity's view fields from a given source and clears them again. inject
 * looks up the search button, tab strip and pager by id and casts each one to its field type. It
 * also attaches a debouncing click listener that forwards search taps to OnSearchClick. reset sets
 * all three fields back to null.
 */
package com.selvotec.knowledge.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.base.components.viewpager.PagerSlidingTabStrip;
import com.fenratia.zhumu.R;

public class ExpertSpeechListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.knowledge.activity.ExpertSpeechListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'OnSearchClick'");
    target.btnSearch = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.OnSearchClick(p0);
        }
      });
    // The tab strip and pager ids come from the shared com.selvotec.android R class, unlike
    // btnSearch, which uses the app's own R.
    view = finder.findRequiredView(source, com.selvotec.android.R.id.pagerTab, "field 'pagerTab'");
    target.pagerTab = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.listPager, "field 'listPager'");
    target.listPager = (ViewPager) view;
  }

  public static void reset(com.selvotec.knowledge.activity.ExpertSpeechListActivity target) {
    target.btnSearch = null;
    target.pagerTab = null;
    target.listPager = null;
  }
}
