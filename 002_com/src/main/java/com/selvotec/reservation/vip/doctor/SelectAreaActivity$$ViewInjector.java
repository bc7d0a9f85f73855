/*
 * Binds SelectAreaActivity's title text, right-hand title button and area icon from a ButterKnife
 * source by resource id, where findRequiredView fails if any of them is missing. reset sets all
 * three fields back to null.
 */
package com.selvotec.reservation.vip.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.reservation.R;

public class SelectAreaActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.reservation.vip.doctor.SelectAreaActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'selectCity'");
    target.selectCity = (TextView) view;
    view = finder.findRequiredView(source, R.id.area_icon, "field 'areaIcon'");
    target.areaIcon = (ImageView) view;
  }

  public static void reset(com.selvotec.reservation.vip.doctor.SelectAreaActivity target) {
    target.titleTv = null;
    target.selectCity = null;
    target.areaIcon = null;
  }
}
