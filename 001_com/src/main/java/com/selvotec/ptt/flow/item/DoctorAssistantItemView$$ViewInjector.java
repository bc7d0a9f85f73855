/*
 * Binds the four view fields of a DoctorAssistantItemView. inject looks up each view in source
 * through the ButterKnife finder and casts it to the field's type, and reset sets all four fields
 * back to null. The fields stay null until inject has run.
 */
package com.selvotec.ptt.flow.item;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.present.view.CircleImageView;

public class DoctorAssistantItemView$$ViewInjector {
  /**
   * Each lookup is required, so a view missing from source stops the binding, and the quoted text
   * names the field concerned.
   */
  public static void inject(ButterKnife.Finder finder, DoctorAssistantItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_flow_time_tv, "field 'mItemFlowTimeTv'");
    target.mItemFlowTimeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = (CircleImageView) view;
    view = finder.findRequiredView(source, 2131302626, "field 'mTvContent'");
    target.mTvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_redirect, "field 'mTvRedirect'");
    target.mTvRedirect = (TextView) view;
  }

  public static void reset(DoctorAssistantItemView target) {
    target.mItemFlowTimeTv = null;
    target.mIvIcon = null;
    target.mTvContent = null;
    target.mTvRedirect = null;
  }
}
