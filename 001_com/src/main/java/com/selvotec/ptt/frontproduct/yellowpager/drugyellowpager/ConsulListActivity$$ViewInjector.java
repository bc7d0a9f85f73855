/*
 * Binds ConsulListActivity's back button and title text view, and routes back-button clicks to
 * finishActivity through a debouncing listener that drops rapid repeat clicks; reset clears both
 * fields.
 */
package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ConsulListActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final ConsulListActivity target, Object source)
  {
    View view;
    (view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'finishActivity'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // Runs only for clicks that pass the debounce, and calls the target's finishActivity.
      public void doClick(View paramAnonymousView)
      {
        target.finishActivity();
      }
    });
    target.ivBack = ((ImageView)view);
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = ((TextView)view);
  }

  public static void reset(ConsulListActivity target)
  {
    target.ivBack = null;
    target.tvTitle = null;
  }
}
