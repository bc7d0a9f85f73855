/*
 * Binds TelConsultCommitSuccessFragment's four title and action TextViews from a source view and
 * attaches a debounced click listener on back_index that calls the fragment's backIndexClick.
 * reset nulls the four view fields again, while the click listener stays attached to the view.
 */
package com.selvotec.android.a_patient.intention;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class TelConsultCommitSuccessFragment$$ViewInjector {
  /**
   * Each view is looked up as required, and the field or method name is passed as its description.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.a_patient.intention.TelConsultCommitSuccessFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131304107, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btn_title_right'");
    target.btn_title_right = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btn_title_left'");
    target.btn_title_left = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_start_tozixun, "field 'pre_start_tozixun'");
    target.pre_start_tozixun = (TextView) view;
    view = finder.findRequiredView(source, R.id.back_index, "method 'backIndexClick'");
    // The debouncing listener ignores a tap that comes right after another, so backIndexClick is
    // not called twice in a row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.backIndexClick(p0);
        }
      });
  }

  public static void reset(com.selvotec.android.a_patient.intention.TelConsultCommitSuccessFragment target) {
    target.tv_title = null;
    target.btn_title_right = null;
    target.btn_title_left = null;
    target.pre_start_tozixun = null;
  }
}
