/*
 * Binds MyKnowledgeActivity's views by id and routes their clicks. inject looks up each required
 * view in source, casts it to the field type and stores it on target. For five of those views it
 * also installs a debouncing listener that forwards to target.onClick, where the view id picks the
 * action. reset nulls the same seven fields. The fields are written directly, so they must stay
 * visible in this package, and each id here must match the activity's annotations.
 */
package com.selvotec.knowledge.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyKnowledgeActivity$$ViewInjector
{

  /**
   * findRequiredView fails with the description string when an id is absent from source, so a
   * layout missing any of these ids stops injection at that view.
   */
  public static void inject(final ButterKnife.Finder finder, final MyKnowledgeActivity target, Object source)
  {
    View view;
    // The title is bound from the payui R class while the others use com.selvotec.android.R; the ids
    // must resolve in the same layout.
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'bar_title' and method 'onClick'");
    target.bar_title = (TextView)view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view1)
      {
        target.onClick(view1);
      }
    });
    view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_left, "field 'bar_left' and method 'onClick'");
    target.bar_left = (ImageView)view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view1)
      {
        target.onClick(view1);
      }
    });
    view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_right, "field 'bar_right' and method 'onClick'");
    target.bar_right = (TextView)view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view1)
      {
        target.onClick(view1);
      }
    });
    // The bottom bar and the select-all checkbox get no listener here; the checkbox state is
    // flipped from the lin_select_all click instead.
    target.under_relative = (RelativeLayout)finder.findRequiredView(source, com.selvotec.android.R.id.under_relative, "field 'under_relative'");
    view = finder.findRequiredView(source, com.selvotec.android.R.id.delete_item, "field 'delete_item' and method 'onClick'");
    target.delete_item = (TextView)view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view1)
      {
        target.onClick(view1);
      }
    });
    view = finder.findRequiredView(source, com.selvotec.android.R.id.lin_select_all, "field 'lin_select_all' and method 'onClick'");
    target.lin_select_all = (LinearLayout)view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view1)
      {
        target.onClick(view1);
      }
    });
    target.checkBoxAll = (CheckBox)finder.findRequiredView(source, com.selvotec.android.R.id.collection_checkbox_all, "field 'checkBoxAll'");
  }

  /**
   * Only the fields are cleared; the listeners stay attached to the views.
   */
  public static void reset(MyKnowledgeActivity target)
  {
    target.bar_title = null;
    target.bar_left = null;
    target.bar_right = null;
    target.under_relative = null;
    target.delete_item = null;
    target.lin_select_all = null;
    target.checkBoxAll = null;
  }
}
