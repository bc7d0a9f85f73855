/*
 * Finds the required list view by id and stores it in the fragment's listBank field; reset sets
 * that field back to null.
 */
package com.selvotec.biz.account;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class BankListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, BankListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_bank, "field 'listBank'");
    target.listBank = (ListView) view;
  }

  public static void reset(BankListFragment target) {
    target.listBank = null;
  }
}
