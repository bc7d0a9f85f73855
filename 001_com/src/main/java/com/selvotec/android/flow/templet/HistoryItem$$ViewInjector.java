/*
 * Fills HistoryItem's single text view from a source view and nulls it on reset. findRequiredView
 * fails if the layout lacks that view.
 */
package com.selvotec.android.flow.templet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class HistoryItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HistoryItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_goto_history, "field 'tvGotoHistory'");
    target.tvGotoHistory = (TextView) view;
  }

  public static void reset(HistoryItem target) {
    target.tvGotoHistory = null;
  }
}
