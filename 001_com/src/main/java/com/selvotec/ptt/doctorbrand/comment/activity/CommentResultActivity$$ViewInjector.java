/*
 * Binds the two title-bar text views of CommentResultActivity and sends taps on the left
 * action-bar button to its onClick through a DebouncingOnClickListener, which filters rapid repeat
 * taps. The title id is taken from a different R class than the other two ids.
 */
package com.selvotec.ptt.doctorbrand.comment.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class CommentResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommentResultActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'actionBarRight'");
    target.actionBarRight = (TextView) view;
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'actionBarTitle'");
    target.actionBarTitle = (TextView) view;
    // The click listener is kept by the view itself, not in a field, so reset leaves it attached.
    view = finder.findRequiredView(source, R.id.action_bar_left, "method 'onClick'");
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
  public static void reset(CommentResultActivity target) {
    target.actionBarRight = null;
    target.actionBarTitle = null;
  }
}
