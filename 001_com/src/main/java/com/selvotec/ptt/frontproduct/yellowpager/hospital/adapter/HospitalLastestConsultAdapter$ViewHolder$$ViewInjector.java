/*
 * Wires the title and date TextViews of HospitalLastestConsultAdapter.ViewHolder from a row view,
 * and reset clears both back to null; a missing id makes the finder fail.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class HospitalLastestConsultAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HospitalLastestConsultAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.consult_title, "field 'consultTitle'");
    target.consultTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.consult_date, "field 'consultDate'");
    target.consultDate = (TextView) view;
  }

  public static void reset(HospitalLastestConsultAdapter.ViewHolder target) {
    target.consultTitle = null;
    target.consultDate = null;
  }
}
