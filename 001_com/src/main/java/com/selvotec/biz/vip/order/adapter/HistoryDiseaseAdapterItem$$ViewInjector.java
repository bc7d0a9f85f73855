/*
 * Binds the four view fields of a HistoryDiseaseAdapterItem to child views found under a source,
 * and clears them again. inject has to run before bindData touches those fields. findRequiredView
 * fails when an id is absent, so the item layout must contain all four ids.
 */
package com.selvotec.biz.vip.order.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class HistoryDiseaseAdapterItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.order.adapter.HistoryDiseaseAdapterItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_checked, "field 'ivChecked'");
    target.ivChecked = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_unchecked, "field 'ivUnchecked'");
    target.ivUnchecked = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_disease_name, "field 'tvDiseaseName'");
    target.tvDiseaseName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = (android.widget.LinearLayout) view;
  }

  /**
   * Nulls every bound field so the item stops holding its views; bindData would then throw until
   * inject runs again.
   */
  public static void reset(com.selvotec.biz.vip.order.adapter.HistoryDiseaseAdapterItem target) {
    target.ivChecked = null;
    target.ivUnchecked = null;
    target.tvDiseaseName = null;
    target.llItem = null;
  }
}
