/*
 * Finds the required tv_announce view in the source and stores it in the fragment's tv_announce
 * field; reset sets that field back to null.
 */
package com.selvotec.biz.medicine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DrugConfirmForbidFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DrugConfirmForbidFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_announce, "field 'tv_announce'");
    target.tv_announce = (TextView) view;
  }

  public static void reset(DrugConfirmForbidFragment target) {
    target.tv_announce = null;
  }
}
