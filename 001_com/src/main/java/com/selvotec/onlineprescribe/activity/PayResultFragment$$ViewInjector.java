/*
 * Binds the result, tip and go-to-order text views of PayResultFragment, and sends taps on the
 * order view to the fragment's onClick through a debouncing listener. reset nulls all three
 * fields; the fragment calls it from onDestroyView.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class PayResultFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final PayResultFragment target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.tv_pay_result, "field 'tvPayResult'");
    target.tvPayResult = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_pay_result_tip, "field 'tvPayResultTip'");
    target.tvPayResultTip = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_to_order, "field 'tvToOrder' and method 'onClick'");
    target.tvToOrder = ((TextView)view);
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // calls gotoOrder only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
  }

  public static void reset(PayResultFragment target)
  {
    target.tvPayResult = null;
    target.tvPayResultTip = null;
    target.tvToOrder = null;
  }
}
