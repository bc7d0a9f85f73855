/*
 * Binds the progress layout to llProgress and sends taps on the back icon to the activity's
 * onClick through a debouncing listener. reset clears the field again. A view missing from the
 * layout makes findRequiredView throw while binding.
 */
package com.selvotec.biz.vip.order;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DiseaseDetailActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final DiseaseDetailActivity target, Object source)
  {
    View localView = finder.findRequiredView(source, R.id.layout_progress, "field 'llProgress'");
    target.llProgress = ((LinearLayout)localView);
    localView = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    localView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View paramView)
      {
        target.onClick(paramView);
      }
    });
  }
  
  public static void reset(DiseaseDetailActivity target)
  {
    target.llProgress = null;
  }
}
