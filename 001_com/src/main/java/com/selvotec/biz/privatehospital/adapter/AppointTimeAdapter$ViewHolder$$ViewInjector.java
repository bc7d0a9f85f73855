/*
 * Binds the seven view fields of an appointment-time row holder to views found by resource id in
 * an inflated row, and clears them again. inject must run before the holder's fields are read, and
 * reset nulls them so the holder no longer refers to the views.
 */
package com.selvotec.biz.privatehospital.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class AppointTimeAdapter$ViewHolder$$ViewInjector
{
  /**
   * Each lookup goes through findRequiredView, which fails at once if a view id is missing from
   * the row layout. The description string names the field in that failure message, and each
   * result is cast to the field's declared widget type.
   */
  public static void inject(ButterKnife.Finder finder, AppointTimeAdapter.ViewHolder target, Object source)
  {
    View view = finder.findRequiredView(source, 2131299329, "field 'parentView'");
    target.parentView = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.iv_checkbox, "field 'ivCheckbox'");
    target.ivCheckbox = ((ImageView)view);
    view = finder.findRequiredView(source, R.id.tv_appoint_time, "field 'tvAppointTime'");
    target.tvAppointTime = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_appoint_time_tips, "field 'tvAppointTips'");
    target.tvAppointTips = ((TextView)view);
    view = finder.findRequiredView(source, R.id.two_price_layout, "field 'twoPriceLayout'");
    target.twoPriceLayout = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.chuzhen_price_show, "field 'chuzhenPrice'");
    target.chuzhenPrice = ((TextView)view);
    view = finder.findRequiredView(source, R.id.fuzhen_price_show, "field 'fuzhenPrice'");
    target.fuzhenPrice = ((TextView)view);
  }

  /**
   * Sets every field that inject filled back to null, in the same order.
   */
  public static void reset(AppointTimeAdapter.ViewHolder target)
  {
    target.parentView = null;
    target.ivCheckbox = null;
    target.tvAppointTime = null;
    target.tvAppointTips = null;
    target.twoPriceLayout = null;
    target.chuzhenPrice = null;
    target.fuzhenPrice = null;
  }
}
