/*
 * Binds the failure page's views for Fail4FreeDiagnosisFragment. inject finds each required view
 * by id and stores it in the fragment's public fields. It sends clicks from the left title button
 * and the back-to-doctor view to the fragment's onClick through debouncing listeners. reset nulls
 * the four fields again; the back-to-doctor view only gets a listener and has no field to clear.
 */
package com.selvotec.biz.yizhen;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class Fail4FreeDiagnosisFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.yizhen.Fail4FreeDiagnosisFragment target, Object source) {
    View view;
    // The title view is found by a literal id rather than an R constant, and findRequiredView
    // reports the description text if the view is missing.
    view = finder.findRequiredView(source, 2131304107, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mTitleRight'");
    target.mTitleRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commit_fail_tip2, "field 'mFailTip2'");
    target.mFailTip2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'mTitleLeft' and method 'onClick'");
    target.mTitleLeft = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_back_doc_index, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.selvotec.biz.yizhen.Fail4FreeDiagnosisFragment target) {
    target.mTitle = null;
    target.mTitleRight = null;
    target.mFailTip2 = null;
    target.mTitleLeft = null;
  }
}
