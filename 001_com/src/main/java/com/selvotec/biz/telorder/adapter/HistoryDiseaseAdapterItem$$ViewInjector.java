/*
 * Binds the four views of a disease list row into HistoryDiseaseAdapterItem by id, throwing when
 * any of them is missing, and reset clears them.
 */
package com.selvotec.biz.telorder.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class HistoryDiseaseAdapterItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.telorder.adapter.HistoryDiseaseAdapterItem target, Object source) {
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
   * Leaves every view field null, so bindData must not run on the item until inject runs again.
   */
  public static void reset(com.selvotec.biz.telorder.adapter.HistoryDiseaseAdapterItem target) {
    target.ivChecked = null;
    target.ivUnchecked = null;
    target.tvDiseaseName = null;
    target.llItem = null;
  }
}
