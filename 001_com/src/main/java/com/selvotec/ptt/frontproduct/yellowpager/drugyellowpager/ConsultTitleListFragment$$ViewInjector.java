/*
 * Binds ConsultTitleListFragment's list view from the inflated view and sets it to null on reset,
 * a case the fragment's onSuccess checks for.
 */
package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ConsultTitleListFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, ConsultTitleListFragment target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = ((ListView)view);
  }

  public static void reset(ConsultTitleListFragment target)
  {
    target.listView = null;
  }
}
