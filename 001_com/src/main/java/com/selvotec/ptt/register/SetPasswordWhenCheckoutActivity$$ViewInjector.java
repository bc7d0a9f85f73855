/*
 * Binds views and clicks for SetPasswordWhenCheckoutActivity. inject looks up each required view
 * under source, stores the title and right button in the target's fields, and sends clicks on
 * three views to the target's onClick. reset clears the stored fields.
 */
package com.selvotec.ptt.register;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.payui.R;

public class SetPasswordWhenCheckoutActivity$$ViewInjector
{
  /**
   * findRequiredView throws if an id is missing from source, so inject must run after the target's
   * layout is set.
   */
  public static void inject (final ButterKnife.Finder finder, final SetPasswordWhenCheckoutActivity target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_right, "field 'rightButton'");
    target.rightButton = (TextView) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.action_bar_left, "method 'onClick'");
    // Each listener is a DebouncingOnClickListener, so rapid repeat taps are dropped before they
    // reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(android.view.View p0)
      {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.selvotec.android.R.id.close_password, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(android.view.View p0)
      {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.selvotec.android.R.id.open_password, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(android.view.View p0)
      {
        target.onClick(p0);
      }
    });
  }

  public static void reset (SetPasswordWhenCheckoutActivity target)
  {
    // Only the fields are cleared; the three click listeners stay attached to their views.
    target.title = null;
    target.rightButton = null;
  }
}
