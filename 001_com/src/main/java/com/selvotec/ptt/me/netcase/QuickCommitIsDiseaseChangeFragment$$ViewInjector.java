/*
 * Binds QuickCommitIsDiseaseChangeFragment's views and click handling. inject finds each required
 * view in source by id, stores it in the matching fragment field, and attaches a
 * DebouncingOnClickListener to the disease-change radio button and to the Next button. Both
 * listeners forward to the fragment's single onClick, which tells them apart by view id. reset
 * nulls the five fields.
 */
package com.selvotec.ptt.me.netcase;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class QuickCommitIsDiseaseChangeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.me.netcase.QuickCommitIsDiseaseChangeFragment target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is missing from the inflated view,
    // so the fragment layout must contain all five views.
    view = finder.findRequiredView(source, R.id.tvPatientInfo, "field 'tvPatientInfo'");
    target.tvPatientInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.radioGroupHaveChange, "field 'radioGroupHaveChange'");
    target.radioGroupHaveChange = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.btnRadioNoChange, "field 'btnRadioNoChange'");
    target.btnRadioNoChange = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.btnRadioDiseaseChange, "field 'btnRadioChange' and method 'onClick'");
    target.btnRadioChange = (RadioButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, com.fenratia.zhumu.R.id.btnNext, "field 'btnNext' and method 'onClick'");
    target.btnNext = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.selvotec.ptt.me.netcase.QuickCommitIsDiseaseChangeFragment target) {
    target.tvPatientInfo = null;
    target.radioGroupHaveChange = null;
    target.btnRadioNoChange = null;
    target.btnRadioChange = null;
    target.btnNext = null;
  }
}
