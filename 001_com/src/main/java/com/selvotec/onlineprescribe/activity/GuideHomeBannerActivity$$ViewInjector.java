/*
 * Binds GuideHomeBannerActivity's title views: inject looks up title_back and title_content in the
 * given source, stores them in the target's fields and routes back taps to onBackClick, while
 * reset sets both fields to null.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class GuideHomeBannerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GuideHomeBannerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTvBack' and method 'onBackClick'");
    target.mTvBack = (TextView) view;
    // The debouncing listener drops repeated taps that arrive in quick succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick(p0);
        }
      });
    target.mTvTitleContent = (TextView) finder.findRequiredView(source, R.id.title_content, "field 'mTvTitleContent'");
  }

  public static void reset(GuideHomeBannerActivity target) {
    target.mTvBack = null;
    target.mTvTitleContent = null;
  }
}
