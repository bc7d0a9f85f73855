/*
 * Binds a HolderMedicinal's drug-row container, usage line and attachment grid from source; reset
 * clears them. area is cast to LinearLayout here, whereas the disease injector casts the same id
 * to TextView, so each holder relies on its own layout's type for that id.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customlistviews.XGridView;

public class OrderDetailActivity$HolderMedicinal$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.onlineprescribe.activity.OrderDetailActivity.HolderMedicinal target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.area, "field 'mArea'");
    target.mArea = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mLine1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.grid, "field 'mGrid'");
    target.mGrid = (XGridView) view;
  }

  public static void reset(com.selvotec.onlineprescribe.activity.OrderDetailActivity.HolderMedicinal target) {
    target.mArea = null;
    target.mLine1 = null;
    target.mGrid = null;
  }
}
