/*
 * Binds and unbinds the six views of an inquiry row holder. inject looks up each view by its
 * resource id in the source and stores it in the matching holder field, cast to that field's type,
 * and reset nulls those same fields.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class InquiryAdapter$InquiryViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from the layout,
   * and each cast must match the view type the layout declares for that id.
   */
  public static void inject(ButterKnife.Finder finder, final InquiryAdapter.InquiryViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_wenzhen_title, "field 'tvWenzhenTitle'");
    target.tvWenzhenTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_wenzhen_content, "field 'tvWenzhenContent'");
    target.tvWenzhenContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_wenzhen_flag, "field 'tvWenzhenFlag'");
    target.tvWenzhenFlag = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_item, "field 'rlItem'");
    target.rlItem = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_wenzhen_btn, "field 'tvWenzhenBtn'");
    target.tvWenzhenBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_red_point, "field 'ivRedPoint'");
    target.ivRedPoint = (ImageView) view;
  }

  /**
   * Only drops the holder's references; the views themselves are left as they are.
   */
  public static void reset(InquiryAdapter.InquiryViewHolder target) {
    target.tvWenzhenTitle = null;
    target.tvWenzhenContent = null;
    target.tvWenzhenFlag = null;
    target.rlItem = null;
    target.tvWenzhenBtn = null;
    target.ivRedPoint = null;
  }
}
