package com.selvotec.biz.familydoctor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

/**
 * Binds the title view, and the left title view with a debounced click to onClick.
 */
public class SelectPatientNewActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final SelectPatientNewActivity target, Object source)
  {
    target.actionBarTitle = ((TextView)finder.findRequiredView(source, R.id.action_bar_title, "field 'actionBarTitle'"));
    View view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft' and method 'onClick'");
    target.tvTitleLeft = ((TextView)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears both bound views.
   */
  public static void reset(SelectPatientNewActivity target)
  {
    target.actionBarTitle = null;
    target.tvTitleLeft = null;
  }
}
