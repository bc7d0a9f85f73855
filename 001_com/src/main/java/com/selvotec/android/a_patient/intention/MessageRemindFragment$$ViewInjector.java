/*
 * Binds the remind fragment's title-bar views and the consultation-entry text view from a root
 * view, finding the title by its numeric id. It also puts a debounced click listener on the
 * back-index view that calls backIndexClick, but that view is not stored in a field. reset clears
 * the four stored fields and leaves the listener in place.
 */
package com.selvotec.android.a_patient.intention;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class MessageRemindFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.a_patient.intention.MessageRemindFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131304107, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btn_title_right'");
    target.btn_title_right = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btn_title_left'");
    target.btn_title_left = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_start_tozixun, "field 'pre_start_tozixun'");
    target.pre_start_tozixun = (TextView) view;
    // This view is bound only for its click handler, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_index, "method 'backIndexClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.backIndexClick(view);
        }
      });
  }

  public static void reset(com.selvotec.android.a_patient.intention.MessageRemindFragment target) {
    target.tv_title = null;
    target.btn_title_right = null;
    target.btn_title_left = null;
    target.pre_start_tozixun = null;
  }
}
