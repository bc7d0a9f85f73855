/*
 * Binds the R.id.list ListView onto DrugListFragment.listView from the given source view; reset
 * sets it back to null so the fragment drops the view.
 */
package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DrugListFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final DrugListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = (ListView) view;
  }

  public static void reset(DrugListFragment target) {
    target.listView = null;
  }
}
