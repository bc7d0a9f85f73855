/*
 * Binds the medicine detail fragment's views from a source layout to its fields, and sends clicks
 * on the stop button and on the days row to the fragment's onClick. reset undoes this by setting
 * all ten fields back to null. inject must run before the fragment touches any bound field, and
 * after reset those fields hold no views until inject runs again.
 */
package com.selvotec.ptt.medical.medicinechest;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class MedicineDetailFragment$$ViewInjector {
  /**
   * Each lookup asks the finder for the view with that id, and fails with the quoted description
   * if the source lacks it. The result is then cast to the field's type, so a view of a different
   * type makes the cast throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.medical.medicinechest.MedicineDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.medicinedetail_riv_medicinepic, "field 'myMedicinepic'");
    target.myMedicinepic = (com.selvotec.android.base.components.customimageview.RoundImageView) view;
    view = finder.findRequiredView(source, R.id.newmedicinedetail_tv_medicienname, "field 'myMedicienname'");
    target.myMedicienname = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.newmedicinedetail_tv_standard, "field 'myMedicinesStandard'");
    target.myMedicinesStandard = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.newmediciendetail_tv_factory, "field 'myMedicineFactory'");
    target.myMedicineFactory = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.medicinedetail_rl_usepeople, "field 'myUsepeopleRl'");
    target.myUsepeopleRl = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.medicinedetail_tv_usepeople, "field 'myUsepeople'");
    target.myUsepeople = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.medicinedetail_tv_days, "field 'myMedicineDays'");
    target.myMedicineDays = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.medicinedetail_iv_rightarrow, "field 'myRightArrow'");
    target.myRightArrow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.medicinedetail_btn_stopmedicine, "field 'myStopmedicine' and method 'onClick'");
    target.myStopmedicine = (Button) view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap doesn't run the
    // stop or resume flow twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // This row uses the same onClick as the stop button; the fragment tells the two apart by view
    // id.
    view = finder.findRequiredView(source, R.id.medicinedetail_rl_addandreducedays, "field 'myResumeDays' and method 'onClick'");
    target.myResumeDays = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every bound field; any later use of these views in the fragment throws
   * NullPointerException until inject runs again.
   */
  public static void reset(com.selvotec.ptt.medical.medicinechest.MedicineDetailFragment target) {
    target.myMedicinepic = null;
    target.myMedicienname = null;
    target.myMedicinesStandard = null;
    target.myMedicineFactory = null;
    target.myUsepeopleRl = null;
    target.myUsepeople = null;
    target.myMedicineDays = null;
    target.myRightArrow = null;
    target.myStopmedicine = null;
    target.myResumeDays = null;
  }
}
