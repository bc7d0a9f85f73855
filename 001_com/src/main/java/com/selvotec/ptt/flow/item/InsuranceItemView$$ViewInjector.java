/*
 * Binds InsuranceItemView's four fields to their views in source through the ButterKnife Finder,
 * and reset nulls the same four. A missing id makes the required lookup throw.
 */
package com.selvotec.ptt.flow.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class InsuranceItemView$$ViewInjector {
  /**
   * Must run after the item layout has been inflated into source.
   */
  public static void inject(ButterKnife.Finder finder, final InsuranceItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_flow_time_tv, "field 'mItemFlowTimeTv'");
    target.mItemFlowTimeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.insurance_icon, "field 'icon'");
    target.icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.insurance_first, "field 'descFirst'");
    target.descFirst = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_insurance_detail, "field 'insuranceDetail'");
    target.insuranceDetail = (RelativeLayout) view;
  }

  /**
   * Only the field references are cleared; the click listener set on insuranceDetail stays on that
   * view.
   */
  public static void reset(InsuranceItemView target) {
    target.mItemFlowTimeTv = null;
    target.icon = null;
    target.descFirst = null;
    target.insuranceDetail = null;
  }
}
