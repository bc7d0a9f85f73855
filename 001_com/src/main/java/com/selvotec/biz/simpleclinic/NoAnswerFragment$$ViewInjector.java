/*
 * Binds three text views of NoAnswerFragment by id into its fields and attaches debounced click
 * handlers that call its onBack and onRetry. reset clears the three field references but leaves
 * the listeners in place.
 */
package com.selvotec.biz.simpleclinic;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

// Generated code from Butter Knife. Do not modify!
public class NoAnswerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.simpleclinic.NoAnswerFragment target, Object source) {
    View view;
    // Each lookup fails with an error naming the field or method when the view is missing from the
    // layout, so every id used here must exist.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'mTips'");
    target.mTips = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mCancelBtn'");
    target.mCancelBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onBack'");
    // The debouncing listener drops a tap that arrives right after another, so a rapid double tap
    // on retry triggers one request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBack(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_retry, "method 'onRetry'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onRetry(p0);
        }
      });
  }

  public static void reset(com.selvotec.biz.simpleclinic.NoAnswerFragment target) {
    target.mTitle = null;
    target.mTips = null;
    target.mCancelBtn = null;
  }
}
