/*
 * Copies three views out of the given source into the matching fields of a SelectHospitalActivity
 * through the ButterKnife finder, and reset clears the same fields again.
 */
package com.selvotec.biz.vip.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SelectHospitalActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.doctor.SelectHospitalActivity target, Object source) {
    View view;
    // Each required lookup passes the field name as a description, which the finder uses when it
    // reports a view it cannot find.
    view = finder.findRequiredView(source, 2131304107, "field 'titleTv'");
    target.titleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'selectCity'");
    target.selectCity = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_detail_image, "field 'ivAdImage'");
    target.ivAdImage = (ImageView) view;
  }

  public static void reset(com.selvotec.biz.vip.doctor.SelectHospitalActivity target) {
    target.titleTv = null;
    target.selectCity = null;
    target.ivAdImage = null;
  }
}
