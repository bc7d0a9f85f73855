package com.selvotec.biz.familydoctor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

/**
 * Binds the left title view, and routes debounced clicks on it and on the right title view to
 * onClick.
 */
public class PatientMoreInfoNewActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final PatientMoreInfoNewActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft' and method 'onClick'");
    target.tvTitleLeft = ((TextView)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the bound view.
   */
  public static void reset(PatientMoreInfoNewActivity target)
  {
    target.tvTitleLeft = null;
  }
}
