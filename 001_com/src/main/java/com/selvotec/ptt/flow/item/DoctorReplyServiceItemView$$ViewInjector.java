/*
 * Copies views from an inflated DoctorReplyServiceItemView layout into its injected fields and
 * clears them again. inject looks up each of five ids through the ButterKnife finder and casts the
 * result to the field's declared widget type; reset sets the same five fields to null.
 */
package com.selvotec.ptt.flow.item;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DoctorReplyServiceItemView$$ViewInjector {
  /**
   * Each lookup carries a description naming its target field, which ButterKnife's
   * findRequiredView reports if the layout lacks that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.flow.item.DoctorReplyServiceItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_flow_time_tv, "field 'itemFlowTimeTv'");
    target.itemFlowTimeTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.item_flow_doctor_reply_service_logo, "field 'itemFlowDoctorReplyServiceLogo'");
    target.itemFlowDoctorReplyServiceLogo = (com.selvotec.biz.present.view.CircleImageView) view;
    view = finder.findRequiredView(source, R.id.item_flow_doctor_reply_service_ll, "field 'itemFlowDoctorReplyServiceLl'");
    target.itemFlowDoctorReplyServiceLl = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.item_flow_doctor_reply_service_tv, "field 'itemFlowDoctorReplyServiceTv'");
    target.itemFlowDoctorReplyServiceTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.item_flow_doctor_reply_service_iv, "field 'itemFlowDoctorReplyServiceIv'");
    target.itemFlowDoctorReplyServiceIv = (android.widget.ImageView) view;
  }

  /**
   * After reset the item view holds no widget references, so binding data before a fresh inject
   * would fail on the first field access.
   */
  public static void reset(com.selvotec.ptt.flow.item.DoctorReplyServiceItemView target) {
    target.itemFlowTimeTv = null;
    target.itemFlowDoctorReplyServiceLogo = null;
    target.itemFlowDoctorReplyServiceLl = null;
    target.itemFlowDoctorReplyServiceTv = null;
    target.itemFlowDoctorReplyServiceIv = null;
  }
}
