/*
 * Binds SelectPatientActivity's left title view, sending its taps to onClick, and its action bar
 * title, which is looked up through the payui R class; reset nulls both.
 */
package com.selvotec.biz.familydoctor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class SelectPatientActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final SelectPatientActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft' and method 'onClick'");
    target.tvTitleLeft = ((TextView)view);
    // The debouncing listener keeps rapid repeat taps from reaching onClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    target.actionBarTitle = ((TextView)finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'actionBarTitle'"));
  }

  public static void reset(SelectPatientActivity target)
  {
    target.tvTitleLeft = null;
    target.actionBarTitle = null;
  }
}
