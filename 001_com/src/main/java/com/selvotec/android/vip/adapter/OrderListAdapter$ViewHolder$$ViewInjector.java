/*
 * Binds the ten view fields of OrderListAdapter.ViewHolder to the views with matching ids in a
 * list row, and can clear them again. inject looks up each view through the ButterKnife finder and
 * casts it to the field's type. reset sets every one of those fields back to null, so the holder
 * no longer refers to the row's views.
 */
package com.selvotec.android.vip.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class OrderListAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, which fails when the id is not in the row. The
   * quoted field name is the label given to that lookup. viewLine is the one field stored as a
   * plain View with no cast.
   */
  public static void inject(ButterKnife.Finder finder, final OrderListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_vip_tag, "field 'tvVipTag'");
    target.tvVipTag = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_shengxiao, "field 'ivShengxiao'");
    target.ivShengxiao = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_vip_no, "field 'tvVipNo'");
    target.tvVipNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_vip_date, "field 'tvVipDate'");
    target.tvVipDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.tv_enter_look_all, "field 'tvEnterLookAll'");
    target.tvEnterLookAll = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_right_arrow, "field 'ivRithtArrow'");
    target.ivRithtArrow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_enter, "field 'rlEnter'");
    target.rlEnter = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_item, "field 'rlItem'");
    target.rlItem = (RelativeLayout) view;
  }

  /**
   * Nulls exactly the ten fields that inject assigns, in the same order.
   */
  public static void reset(OrderListAdapter.ViewHolder target) {
    target.tvVipTag = null;
    target.ivShengxiao = null;
    target.tvPatientName = null;
    target.tvVipNo = null;
    target.tvVipDate = null;
    target.viewLine = null;
    target.tvEnterLookAll = null;
    target.ivRithtArrow = null;
    target.rlEnter = null;
    target.rlItem = null;
  }
}
