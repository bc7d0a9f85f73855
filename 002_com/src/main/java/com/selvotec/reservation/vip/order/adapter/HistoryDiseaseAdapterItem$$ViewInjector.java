/*
 * Binds the two check icons, the disease name text and the row container of a
 * HistoryDiseaseAdapterItem from a row view, and nulls them in reset. All four are required
 * lookups, so the row layout must contain each id with the expected view type.
 */
package com.selvotec.reservation.vip.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.reservation.R;

public class HistoryDiseaseAdapterItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HistoryDiseaseAdapterItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_checked, "field 'ivChecked'");
    target.ivChecked = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_unchecked, "field 'ivUnchecked'");
    target.ivUnchecked = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_disease_name, "field 'tvDiseaseName'");
    target.tvDiseaseName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = (LinearLayout) view;
  }

  /**
   * Drops the references to the row's views and changes nothing else on the item.
   */
  public static void reset(HistoryDiseaseAdapterItem target) {
    target.ivChecked = null;
    target.ivUnchecked = null;
    target.tvDiseaseName = null;
    target.llItem = null;
  }
}
