/*
 * Binds the success fragment's three title-bar text views from a root view, finding the title by
 * its numeric id and the other two by resource id, and sends debounced taps on the left one to the
 * fragment's back handler; reset clears the same three fields.
 */
package com.selvotec.android.a_patient.intention;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class IntentionSuccessFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.a_patient.intention.IntentionSuccessFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131304107, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btn_title_right'");
    target.btn_title_right = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btn_title_left' and method 'onBackClick'");
    target.btn_title_left = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onBackClick(view);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listener set in inject stays on the view.
   */
  public static void reset(com.selvotec.android.a_patient.intention.IntentionSuccessFragment target) {
    target.tv_title = null;
    target.btn_title_right = null;
    target.btn_title_left = null;
  }
}
