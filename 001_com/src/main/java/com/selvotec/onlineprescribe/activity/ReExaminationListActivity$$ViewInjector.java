/*
 * Binds the re-examination activity's title bar. inject attaches a debouncing listener to the back
 * text view that forwards to onBackClick, and only assigns the title text view. reset sets both
 * fields back to null.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ReExaminationListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.onlineprescribe.activity.ReExaminationListActivity target, Object source) {
    View view;
    // One view is both the back field and the click target.
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTvBack' and method 'onBackClick'");
    target.mTvBack = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackClick(p0);
        }
      });
    target.mTvTitleContent = (TextView) finder.findRequiredView(source, R.id.title_content, "field 'mTvTitleContent'");
  }

  public static void reset(com.selvotec.onlineprescribe.activity.ReExaminationListActivity target) {
    target.mTvBack = null;
    target.mTvTitleContent = null;
  }
}
