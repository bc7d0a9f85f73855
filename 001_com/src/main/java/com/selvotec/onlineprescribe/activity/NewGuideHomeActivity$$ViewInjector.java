/*
 * Binds NewGuideHomeActivity's three title views: inject looks up title_back, title_content and
 * title_right in the source, stores each in its field, and sends taps on the back and right views
 * to onBackClick and onRightClick through debouncing listeners. reset sets all three fields to
 * null.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class NewGuideHomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NewGuideHomeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTvBack' and method 'onBackClick'");
    target.mTvBack = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick(p0);
        }
      });
    // The title text gets no listener.
    target.mTvTitleContent = (TextView) finder.findRequiredView(source, R.id.title_content, "field 'mTvTitleContent'");
    // view is reused, so the listener below goes on the right view.
    view = finder.findRequiredView(source, R.id.title_right, "field 'mTvRight' and method 'onRightClick'");
    target.mTvRight = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onRightClick(p0);
        }
      });
  }

  public static void reset(NewGuideHomeActivity target) {
    target.mTvBack = null;
    target.mTvTitleContent = null;
    target.mTvRight = null;
  }
}
