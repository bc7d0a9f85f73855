/*
 * Binds PatientInfoDetailActivity's four view fields by resource id and sends taps on the cancel
 * view to its onClick; reset clears the same fields.
 */
package com.selvotec.biz.familydoctor;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class PatientInfoDetailActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final PatientInfoDetailActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mActionBarLeft' and method 'onClick'");
    target.mActionBarLeft = ((TextView)view);
    // DebouncingOnClickListener forwards the tap to target.onClick, which dispatches on the view
    // id, so a tap on tv_cancel reaches exitActivity.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    target.mActionBarTitle = ((TextView)finder.findRequiredView(source, R.id.action_bar_title, "field 'mActionBarTitle'"));
    view = finder.findRequiredView(source, R.id.tv_notation, "field 'mNotation'");
    target.mNotation = ((TextView)view);
    view = finder.findRequiredView(source, R.id.bt_control_focus, "field 'mBtnForcus'");
    target.mBtnForcus = ((Button)view);
  }

  /**
   * Nulls every field that inject set, so the activity no longer holds the views.
   */
  public static void reset(PatientInfoDetailActivity target)
  {
    target.mActionBarLeft = null;
    target.mActionBarTitle = null;
    target.mNotation = null;
    target.mBtnForcus = null;
  }
}
