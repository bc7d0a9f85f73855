/*
 * Binds the views of NetConsultServiceDescActivity's layout to its fields and routes the bottom
 * bar's click to toBooking. inject must run once the view tree exists and before the fields are
 * read, and reset later drops the three view references.
 */
package com.selvotec.biz.netconsult;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class NetConsultServiceDescActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final NetConsultServiceDescActivity target, Object source)
  {
    // Each lookup is required, so a layout missing one of these ids fails here, and the error
    // names the field it was bound to.
    View view = finder.findRequiredView(source, R.id.tv_main_title, "field 'tvMainTitle'");
    target.tvMainTitle = ((TextView)view);
    view = finder.findRequiredView(source, R.id.rcv_desc, "field 'recyclerViewDesc'");
    target.recyclerViewDesc = ((RecyclerView)view);
    view = finder.findRequiredView(source, R.id.rcv_type, "field 'recyclerViewType'");
    target.recyclerViewType = ((RecyclerView)view);
    // The bottom bar gets no field; only its click is bound, and the debouncing listener drops
    // rapid repeat taps.
    finder.findRequiredView(source, R.id.ll_bottom, "method 'toBooking'").setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.toBooking();
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listener stays on the bottom view.
   */
  public static void reset(NetConsultServiceDescActivity target)
  {
    target.tvMainTitle = null;
    target.recyclerViewDesc = null;
    target.recyclerViewType = null;
  }
}
