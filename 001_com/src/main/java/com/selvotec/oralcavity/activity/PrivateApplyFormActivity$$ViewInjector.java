/*
 * Binds the application form's seven view fields and routes clicks on the hospital-detail,
 * add-doctor and OK buttons to the target's onViewClicked. Each view is a required lookup cast to
 * its field's type, and layoutBottom is kept as a plain View. The click listeners are debouncing
 * listeners, which drop a click that arrives right after one they have just handled.
 */
package com.selvotec.oralcavity.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PrivateApplyFormActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.oralcavity.activity.PrivateApplyFormActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnHospitalDetail, "field 'btnHospitalDetail' and method 'onViewClicked'");
    target.btnHospitalDetail = (TextView) view;
    // All three buttons call the same onViewClicked, which tells them apart by view ID.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvHospitalName, "field 'tvHospitalName'");
    target.tvHospitalName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.layoutDoctorList, "field 'layoutDoctorList'");
    target.layoutDoctorList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btnAddDoctor, "field 'btnAddDoctor' and method 'onViewClicked'");
    target.btnAddDoctor = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // btnOk is cast to Button, while the other two buttons are bound as TextView.
    view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = (Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom'");
    target.layoutBottom = view;
  }

  /**
   * Only the fields are cleared; the click listeners set by inject stay attached to the views.
   */
  public static void reset(com.selvotec.oralcavity.activity.PrivateApplyFormActivity target) {
    target.btnHospitalDetail = null;
    target.tvHospitalName = null;
    target.tvPhone = null;
    target.layoutDoctorList = null;
    target.btnAddDoctor = null;
    target.btnOk = null;
    target.layoutBottom = null;
  }
}
