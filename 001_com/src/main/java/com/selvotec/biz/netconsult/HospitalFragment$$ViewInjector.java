/*
 * Binds HospitalFragment's yes button to mBtnYes and wires the yes and no buttons to onHaveClick
 * and onNoneClick through debouncing listeners.
 */
package com.selvotec.biz.netconsult;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class HospitalFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final HospitalFragment target, Object source)
  {
    View view;
    // The yes button is both stored and wired, so mBtnYes is the same view that onHaveClick
    // receives.
    view = finder.findRequiredView(source, R.id.btn_yes, "field 'mBtnYes' and method 'onHaveClick'");
    target.mBtnYes = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onHaveClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_no, "method 'onNoneClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onNoneClick(clickedView);
      }
    });
  }

  public static void reset(HospitalFragment target)
  {
    // No field exists for the no button, so only mBtnYes is cleared.
    target.mBtnYes = null;
  }
}
