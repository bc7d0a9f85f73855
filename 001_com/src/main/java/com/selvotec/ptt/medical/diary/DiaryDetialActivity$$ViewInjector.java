/*
 * Binds DiaryDetialActivity's title bar: inject stores the cancel, title and commit TextViews and
 * forwards clicks on cancel and commit to the activity's onClick, while reset nulls all three
 * references.
 */
package com.selvotec.ptt.medical.diary;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DiaryDetialActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.medical.diary.DiaryDetialActivity target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is missing from the inflated layout,
    // so a layout change that drops the id surfaces here.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The title view gets no listener; only cancel and commit respond to clicks.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.selvotec.ptt.medical.diary.DiaryDetialActivity target) {
    target.mTvCancel = null;
    target.mTvTitle = null;
    target.mTvCommit = null;
  }
}
