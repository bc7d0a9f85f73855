/*
 * Binds the title and right-button views of AddNewPatientActivity. inject looks up each required
 * view by id in source and casts it to TextView. reset clears both fields.
 */
package com.selvotec.reservation.vip.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.reservation.R;

public class AddNewPatientActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.reservation.vip.order.AddNewPatientActivity target, Object source) {
    View view;
    // The description string names the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'tvBtnTitleRight'");
    target.tvBtnTitleRight = (TextView) view;
  }

  public static void reset(com.selvotec.reservation.vip.order.AddNewPatientActivity target) {
    target.tvTitle = null;
    target.tvBtnTitleRight = null;
  }
}
