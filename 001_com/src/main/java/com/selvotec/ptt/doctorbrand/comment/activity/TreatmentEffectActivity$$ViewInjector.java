/*
 * Binds the title and right text views of TreatmentEffectActivity and sends taps on the left
 * action-bar button to its onClick through a DebouncingOnClickListener. Here the imported R
 * supplies the title id, while the other two ids are qualified with com.selvotec.android.R.
 */
package com.selvotec.ptt.doctorbrand.comment.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.payui.R;

public class TreatmentEffectActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TreatmentEffectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_right, "field 'mRight'");
    target.mRight = (TextView) view;
    // The listener is attached to the view and not stored, so reset does not remove it.
    view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      }
    );
  }

  /**
   * Clears only the two field references.
   */
  public static void reset(TreatmentEffectActivity target) {
    target.mTitle = null;
    target.mRight = null;
  }
}
