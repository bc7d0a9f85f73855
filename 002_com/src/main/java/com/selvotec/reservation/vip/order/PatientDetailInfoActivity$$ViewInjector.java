/*
 * Binds the title and the right-hand title button of PatientDetailInfoActivity. inject looks up
 * both required views in the source and assigns them to the activity's fields, and reset clears
 * the same two fields to null.
 */
package com.selvotec.reservation.vip.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.reservation.R;

public class PatientDetailInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.reservation.vip.order.PatientDetailInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'tvBtnTitleRight'");
    target.tvBtnTitleRight = (TextView) view;
  }

  public static void reset(com.selvotec.reservation.vip.order.PatientDetailInfoActivity target) {
    target.tvTitle = null;
    target.tvBtnTitleRight = null;
  }
}
