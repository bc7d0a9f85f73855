/*
 * Binds ChooseSortActivity's views after its layout is set: the title TextView goes into
 * mTitleContent, and a debounced click on the back icon calls onBackClick. reset clears only the
 * title field. The description string passed to findRequiredView names the field or method in its
 * error when the view is missing.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ChooseSortActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChooseSortActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_content, "field 'mTitleContent'");
    target.mTitleContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick();
        }
      });
  }

  public static void reset(ChooseSortActivity target) {
    target.mTitleContent = null;
  }
}
