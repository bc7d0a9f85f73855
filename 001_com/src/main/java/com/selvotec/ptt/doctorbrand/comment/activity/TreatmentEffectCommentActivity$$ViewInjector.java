/*
 * Binds the action bar title and right text views of TreatmentEffectCommentActivity, and sends
 * clicks on the left action through a debounced listener to its onClick. reset nulls both text
 * fields but leaves that listener attached.
 */
package com.selvotec.ptt.doctorbrand.comment.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class TreatmentEffectCommentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TreatmentEffectCommentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'mRight'");
    target.mRight = (TextView) view;
    // Debouncing drops repeated clicks that come in quick succession, so a double tap does not
    // call finish twice.
    view = finder.findRequiredView(source, R.id.action_bar_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(TreatmentEffectCommentActivity target) {
    target.mTitle = null;
    target.mRight = null;
  }
}
