/*
 * Binds SelectFacultyActivity's title TextView from a ButterKnife source by resource id, where
 * findRequiredView fails if it is missing. reset sets the field back to null.
 */
package com.selvotec.reservation.vip.doctor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.reservation.R;

public class SelectFacultyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.reservation.vip.doctor.SelectFacultyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = (TextView) view;
  }

  public static void reset(com.selvotec.reservation.vip.doctor.SelectFacultyActivity target) {
    target.titleTv = null;
  }
}
