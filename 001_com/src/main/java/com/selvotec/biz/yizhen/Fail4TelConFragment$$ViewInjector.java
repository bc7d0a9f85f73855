/*
 * Binds the failure page's views for Fail4TelConFragment. inject finds each required view by id,
 * stores it in the fragment's public fields, and sends clicks from the right title button and the
 * back-to-doctor view to the fragment's onClick through debouncing listeners. Unlike the
 * free-diagnosis page, the right button here is the clickable one and the left button is only
 * stored. reset nulls the five fields.
 */
package com.selvotec.biz.yizhen;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class Fail4TelConFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.yizhen.Fail4TelConFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131304107, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mTitleRight' and method 'onClick'");
    target.mTitleRight = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The see-other-doctors container is kept as a field so the fragment can hide it when there
    // are no other spaces to offer.
    view = finder.findRequiredView(source, R.id.ll_see_other_doctor, "field 'mLSeeOtherDoctor'");
    target.mLSeeOtherDoctor = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_commit_fail_tip2, "field 'mFailTip2'");
    target.mFailTip2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'mTitleLeft'");
    target.mTitleLeft = (TextView) view;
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

  public static void reset(com.selvotec.biz.yizhen.Fail4TelConFragment target) {
    target.mTitle = null;
    target.mTitleRight = null;
    target.mLSeeOtherDoctor = null;
    target.mFailTip2 = null;
    target.mTitleLeft = null;
  }
}
