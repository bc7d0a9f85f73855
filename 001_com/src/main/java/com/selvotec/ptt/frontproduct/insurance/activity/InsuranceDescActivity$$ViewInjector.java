/*
 * Binds the action bar views of InsuranceDescActivity. inject looks up the title and right-hand
 * text views and routes taps on the left button to onBack, and reset sets the bound fields back to
 * null. InsuranceDescActivity.init calls inject before it touches title or rightTitle.
 */
package com.selvotec.ptt.frontproduct.insurance.activity;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

@SuppressWarnings("all")
public class InsuranceDescActivity$$ViewInjector
{

  
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.insurance.activity.InsuranceDescActivity target, Object source )
  {
    android.view.View view;
    // findRequiredView throws, quoting the description, when the id is absent, so the layout must
    // hold all three action bar ids.
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'title'");
    target.title = (android.widget.TextView) (view);

    view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_right, "field 'rightTitle'");
    target.rightTitle = (android.widget.TextView) (view);

    view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_left, "method 'onBack'");
    // The debouncing listener drops a tap that follows another too closely, so a quick double tap
    // calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override public void doClick(android.view.View view) {
        target.onBack();
      }
    });
    
  }

  
  public static void reset(com.selvotec.ptt.frontproduct.insurance.activity.InsuranceDescActivity target )
  {
    target.title = null;
    target.rightTitle = null;
  }

}
