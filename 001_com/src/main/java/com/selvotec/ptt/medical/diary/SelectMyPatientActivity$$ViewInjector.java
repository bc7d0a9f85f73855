/*
 * Binds the activity's three title-bar TextViews by id and sends clicks on the left one to its
 * onClick through a debouncing listener. inject looks up each view as required, so a layout
 * lacking one of these ids fails at injection. reset nulls the same three fields afterwards.
 */
package com.selvotec.ptt.medical.diary;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class SelectMyPatientActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.medical.diary.SelectMyPatientActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'left' and method 'onClick'");
    target.left = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'right'");
    target.right = (TextView) view;
  }

  public static void reset(com.selvotec.ptt.medical.diary.SelectMyPatientActivity target) {
    target.left = null;
    target.title = null;
    target.right = null;
  }
}
