/*
 * Binds MyKnowledgeVideoActivity's right and title text views by id and wires the left arrow to
 * target.backPressed through a debouncing listener. The arrow itself is not stored, and reset
 * clears only the two stored fields.
 */
package com.selvotec.knowledge.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyKnowledgeVideoActivity$$ViewInjector
{

  public static void inject(final ButterKnife.Finder finder, final MyKnowledgeVideoActivity target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_right, "field 'actionBarRight'");
    target.actionBarRight = (TextView)view;
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'actionBarTitle'");
    target.actionBarTitle = (TextView)view;
    // Only a listener is attached to the left arrow, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_left, "method 'backPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view1)
      {
        target.backPressed();
      }
    });
  }

  public static void reset(MyKnowledgeVideoActivity target)
  {
    target.actionBarRight = null;
    target.actionBarTitle = null;
  }
}
