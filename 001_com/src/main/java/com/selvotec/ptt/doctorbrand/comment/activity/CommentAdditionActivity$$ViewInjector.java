/*
 * Binds the title text view into the activity and puts a debounced click listener on the back icon
 * that forwards to the activity's onClick. findRequiredView fails if an id is absent, and the
 * string names the binding in that error.
 */
package com.selvotec.ptt.doctorbrand.comment.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class CommentAdditionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommentAdditionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the title field is cleared; the back icon keeps its listener.
   */
  public static void reset(CommentAdditionActivity target) {
    target.mTvTitle = null;
  }
}
