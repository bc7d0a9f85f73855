/*
 * Binds the three text views of a DiaryListNotationItem row by id, and reset nulls the same three
 * fields. No click listeners are set up here; DiaryListNotationItem attaches its expand and
 * collapse listeners itself in bindData.
 */
package com.selvotec.ptt.medical.diary.items;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DiaryListNotationItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.medical.diary.items.DiaryListNotationItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_notation, "field 'mTvNotation'");
    target.mTvNotation = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_click_to_pull, "field 'mTvPull'");
    target.mTvPull = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_click_to_up, "field 'mTvUp'");
    target.mTvUp = (TextView) view;
  }

  public static void reset(com.selvotec.ptt.medical.diary.items.DiaryListNotationItem target) {
    target.mTvNotation = null;
    target.mTvPull = null;
    target.mTvUp = null;
  }
}
