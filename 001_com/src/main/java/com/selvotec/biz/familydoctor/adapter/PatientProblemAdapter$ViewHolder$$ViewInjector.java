/*
 * Binds ivChoose and tvChooseItem of a PatientProblemAdapter.ViewHolder by id from source, and
 * reset nulls both fields; a missing view fails with the quoted field name.
 */
package com.selvotec.biz.familydoctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PatientProblemAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PatientProblemAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_choose, "field 'ivChoose'");
    target.ivChoose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_choose_item, "field 'tvChooseItem'");
    target.tvChooseItem = (TextView) view;
  }

  public static void reset(PatientProblemAdapter.ViewHolder target) {
    target.ivChoose = null;
    target.tvChooseItem = null;
  }
}
