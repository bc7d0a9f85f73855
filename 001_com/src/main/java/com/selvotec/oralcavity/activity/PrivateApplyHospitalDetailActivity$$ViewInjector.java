/*
 * Binds the six views of PrivateApplyHospitalDetailActivity by resource id and sends clicks on its
 * four image views to the activity's onClick. reset sets the same fields back to null. inject must
 * run before the activity reads any of these fields.
 */
package com.selvotec.oralcavity.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class PrivateApplyHospitalDetailActivity$$ViewInjector {
  /**
   * Each description string names the field, and the handler where there is one, so a missing view
   * can be reported. Each view found is cast to its field's type, so an id that points at a
   * different widget type throws ClassCastException here.
   */
  public static void inject(ButterKnife.Finder finder, final PrivateApplyHospitalDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvHospitalName, "field 'tvHospitalName'");
    target.tvHospitalName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivMedicalLicense, "field 'ivMedicalLicense' and method 'onClick'");
    target.ivMedicalLicense = (ImageView) view;
    // DebouncingOnClickListener drops repeated clicks that arrive close together. All four image
    // listeners call the same onClick, which tells the views apart by their id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivBusinessLicence, "field 'ivBusinessLicence' and method 'onClick'");
    target.ivBusinessLicence = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivIdCardFront, "field 'ivIdCardFront' and method 'onClick'");
    target.ivIdCardFront = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivIdCardBack, "field 'ivIdCardBack' and method 'onClick'");
    target.ivIdCardBack = (ImageView) view;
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
   * Only the fields are cleared here; the listeners already set on the views stay attached.
   */
  public static void reset(PrivateApplyHospitalDetailActivity target) {
    target.tvHospitalName = null;
    target.tvPhone = null;
    target.ivMedicalLicense = null;
    target.ivBusinessLicence = null;
    target.ivIdCardFront = null;
    target.ivIdCardBack = null;
  }
}
