/*
 * Binds a WaitingFragment's title and tips text views and wires its back and order-detail buttons,
 * looking each view up by id in source through the ButterKnife finder. inject runs once the
 * fragment's view exists, and reset clears the two text fields so they stop pointing at an old
 * view.
 */
package com.selvotec.biz.simpleclinic;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class WaitingFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final WaitingFragment target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = ((TextView) view);
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'mTips'");
    target.mTips = ((TextView) view);
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onBack'");
    // DebouncingOnClickListener drops a click that comes too soon after one already handled, then
    // hands the clicked view to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onBack(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_show_order_detail, "method 'onShowOrderDetail'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onShowOrderDetail(p0);
      }
    });
  }

  public static void reset(WaitingFragment target)
  {
    target.mTitle = null;
    target.mTips = null;
  }
}
