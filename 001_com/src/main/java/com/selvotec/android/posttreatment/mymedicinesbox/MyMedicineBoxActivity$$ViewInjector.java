/*
 * Binds MyMedicineBoxActivity's views by id from the given source and sends clicks on three of
 * them to its OnClick method; inject must run before the activity uses title, addMedicines or
 * lookHistory, and reset clears those three references. Each lookup is required, so a layout that
 * lacks any of the ids fails inside inject instead of leaving a null field.
 */
package com.selvotec.android.posttreatment.mymedicinesbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class MyMedicineBoxActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final MyMedicineBoxActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.tv_my_medicinebox_title, "field 'title'");
    target.title = ((TextView)view);
    view = finder.findRequiredView(source, R.id.iv_my_medicinebox_add_medicines, "field 'addMedicines' and method 'OnClick'");
    target.addMedicines = ((ImageView)view);
    // Clicks pass through a debouncing listener, so rapid repeated taps are collapsed before they
    // reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.OnClick(clicked);
      }
    });
    target.lookHistory = ((RelativeLayout)finder.findRequiredView(source, R.id.rl_my_medicines_look_history, "field 'lookHistory'"));
    // The back button and the history text are wired for clicks only; no field keeps a reference
    // to them.
    view = finder.findRequiredView(source, R.id.iv_my_medicinebox_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_medicines_look_history, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.OnClick(clicked);
      }
    });
  }

  public static void reset(MyMedicineBoxActivity target)
  {
    target.title = null;
    target.addMedicines = null;
    target.lookHistory = null;
  }
}
