/*
 * Wires a PublishedEvaluationActivity to its layout: inject finds the title, left and right title
 * views by ID, casts and stores them, and attaches a debouncing listener to the left button that
 * forwards to onClick. reset nulls the three fields and leaves the listener in place.
 */
package com.selvotec.biz.pediatrics.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class PublishedEvaluationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.pediatrics.order.PublishedEvaluationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    // The left button is stored in a field and also gets the click listener, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mBtnRight'");
    target.mBtnRight = (TextView) view;
  }

  public static void reset(com.selvotec.biz.pediatrics.order.PublishedEvaluationActivity target) {
    target.mTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
  }
}
