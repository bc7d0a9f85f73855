/*
 * Binds the two views that SelectDataActivity annotates: inject looks up now_day and gv_gridview
 * by id in the source and casts them into the target's fields, and reset sets both fields back to
 * null.
 */
package com.selvotec.menzhen;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SelectDataActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.menzhen.SelectDataActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.now_day, "field 'now_day'");
    target.now_day = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_gridview, "field 'gv_gridview'");
    target.gv_gridview = (GridView) view;
  }

  public static void reset(com.selvotec.menzhen.SelectDataActivity target) {
    target.now_day = null;
    target.gv_gridview = null;
  }
}
