/*
 * Binds SelectMyPatientActivity's title-bar views by id and sends clicks on the left button,
 * through a debouncing listener, to onClick; the right view is bound without a listener, and reset
 * nulls all three fields.
 */
package com.selvotec.android.posttreatment.mymedicinesbox;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class SelectMyPatientActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final SelectMyPatientActivity target, Object source)
  {
    // Required lookups fail inside inject when the id is missing from the layout.
    View view = finder.findRequiredView(source, R.id.btn_title_left, "field 'left' and method 'onClick'");
    target.left = ((TextView)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
    target.title = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'title'"));
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'right'");
    target.right = ((TextView)view);
  }

  public static void reset(SelectMyPatientActivity target)
  {
    target.left = null;
    target.title = null;
    target.right = null;
  }
}
