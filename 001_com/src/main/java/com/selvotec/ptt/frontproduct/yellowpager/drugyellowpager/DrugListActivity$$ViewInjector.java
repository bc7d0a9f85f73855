/*
 * Binds DrugListActivity's back ImageView and title TextView by ID onto the target's fields and
 * wires the back view's debounced click to finishActivity; reset sets both fields back to null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DrugListActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final DrugListActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted field and method description when the layout has no
    // iv_back view, so that view must exist.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'finishActivity'");
    target.ivBack = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.finishActivity();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

  public static void reset(DrugListActivity target) {
    target.ivBack = null;
    target.tvTitle = null;
  }
}
