/*
 * Binds VideoArticleListActivity by finding the required search button in the source and routing
 * its debounced clicks to OnSearchClick. The activity has no injected fields, so reset has nothing
 * to clear.
 */
package com.selvotec.knowledge.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenratia.zhumu.R;

public class VideoArticleListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.knowledge.activity.VideoArticleListActivity target, Object source) {
    finder.findRequiredView(source, R.id.btnSearch, "method 'OnSearchClick'")
      .setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.OnSearchClick(p0);
          }
        });
  }

  public static void reset(com.selvotec.knowledge.activity.VideoArticleListActivity target) {
  }
}
