package com.selvotec.biz.netconsult;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class NetConsultTipActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final NetConsultTipActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.tv_service_price, "field 'tvServicePrice'");
    target.tvServicePrice = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_service_submit, "field 'tvServiceSubmit'");
    target.tvServiceSubmit = ((TextView)view);
  }

  public static void reset(NetConsultTipActivity target)
  {
    target.tvServicePrice = null;
    target.tvServiceSubmit = null;
  }
}
