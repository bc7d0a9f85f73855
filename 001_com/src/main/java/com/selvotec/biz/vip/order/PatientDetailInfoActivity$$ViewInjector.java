/*
 * Binds the title text and the right title button of the patient disease-info screen onto the
 * activity's tvTitle and tvBtnTitleRight fields. No click handler is attached here, and reset
 * nulls both fields.
 */
package com.selvotec.biz.vip.order;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PatientDetailInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.order.PatientDetailInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131304107, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'tvBtnTitleRight'");
    target.tvBtnTitleRight = (android.widget.TextView) view;
  }

  public static void reset(com.selvotec.biz.vip.order.PatientDetailInfoActivity target) {
    target.tvTitle = null;
    target.tvBtnTitleRight = null;
  }
}
