/*
 * Binds the activity's two title-bar TextViews from source into its fields. findRequiredView
 * throws if either view is missing, and reset sets both fields to null so the views are no longer
 * referenced.
 */
package com.selvotec.biz.vip.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class AddNewPatientActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.order.AddNewPatientActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131304107, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'tvBtnTitleRight'");
    target.tvBtnTitleRight = (TextView) view;
  }

  public static void reset(com.selvotec.biz.vip.order.AddNewPatientActivity target) {
    target.tvTitle = null;
    target.tvBtnTitleRight = null;
  }
}
