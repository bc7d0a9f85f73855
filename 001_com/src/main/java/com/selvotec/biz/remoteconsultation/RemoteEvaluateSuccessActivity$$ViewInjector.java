/*
 * Binds RemoteEvaluateSuccessActivity's comment text view and attaches debounced click handlers
 * that call onHomeClick and toOrderAgainClick. reset clears only the text view field, because the
 * two clickable views are never stored in fields.
 */
package com.selvotec.biz.remoteconsultation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class RemoteEvaluateSuccessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RemoteEvaluateSuccessActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = (TextView) view;
    // The home view's id comes from a separate generated R class, matching the activity's @OnClick
    // annotation.
    view = finder.findRequiredView(source, com.example.payui.R.id.home, "method 'onHomeClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onHomeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_to_order_again, "method 'toOrderAgainClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toOrderAgainClick();
        }
      });
  }

  public static void reset(RemoteEvaluateSuccessActivity target) {
    target.tvComment = null;
  }
}
