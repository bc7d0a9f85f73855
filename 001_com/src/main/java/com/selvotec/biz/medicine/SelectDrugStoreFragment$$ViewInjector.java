/*
 * Binds the views of a SelectDrugStoreFragment. inject looks up each required view by id in source
 * through the finder, casts it, and stores it in the fragment's field. It also routes clicks on
 * the pay view to the fragment's onClick. reset sets the same five fields back to null.
 */
package com.selvotec.biz.medicine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class SelectDrugStoreFragment$$ViewInjector
{
  /**
   * Each findRequiredView call throws when its id is missing from source. The description string
   * names the field for that error.
   */
  public static void inject(ButterKnife.Finder finder, final SelectDrugStoreFragment target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.lv_drugStroe, "field 'drugStoreListView'");
    target.drugStoreListView = ((ListView)view);
    view = finder.findRequiredView(source, R.id.drugStroe, "field 'drugStroe'");
    target.drugStroe = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = ((TextView)view);
    // Clicks go through a debouncing listener that passes the clicked view on to target.onClick.
    // target is final so the anonymous class can reach it.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'");
    target.tvSum = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_no_exist_tag, "field 'tvNoExistTag'");
    target.tvNoExistTag = ((TextView)view);
  }

  public static void reset(SelectDrugStoreFragment target)
  {
    target.drugStoreListView = null;
    target.drugStroe = null;
    target.tvPay = null;
    target.tvSum = null;
    target.tvNoExistTag = null;
  }
}
