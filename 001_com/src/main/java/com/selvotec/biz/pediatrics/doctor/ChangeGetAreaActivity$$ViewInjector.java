/*
 * Binds the title, right button and area icon of ChangeGetAreaActivity by id, casting each to its
 * field type. Reset sets all three fields to null again.
 */
package com.selvotec.biz.pediatrics.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ChangeGetAreaActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangeGetAreaActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'selectCity'");
    target.selectCity = (TextView) view;
    view = finder.findRequiredView(source, R.id.area_icon, "field 'areaIcon'");
    target.areaIcon = (ImageView) view;
  }

  public static void reset(ChangeGetAreaActivity target) {
    target.titleTv = null;
    target.selectCity = null;
    target.areaIcon = null;
  }
}
