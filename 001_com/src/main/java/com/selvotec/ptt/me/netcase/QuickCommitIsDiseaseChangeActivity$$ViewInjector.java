/*
 * Binds the views of QuickCommitIsDiseaseChangeActivity and wires its two click handlers. inject
 * resolves each required view from source by id and casts it into the matching target field. For
 * the disease-change radio button and the Next button it also attaches a DebouncingOnClickListener
 * that forwards to the activity's method. reset nulls the same five fields.
 */
package com.selvotec.ptt.me.netcase;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class QuickCommitIsDiseaseChangeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.me.netcase.QuickCommitIsDiseaseChangeActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so each of these
    // views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tvPatientInfo, "field 'tvPatientInfo'");
    target.tvPatientInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.radioGroupHaveChange, "field 'radioGroupHaveChange'");
    target.radioGroupHaveChange = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.btnRadioNoChange, "field 'btnRadioNoChange'");
    target.btnRadioNoChange = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.btnRadioDiseaseChange, "field 'btnRadioChange' and method 'onRadioDiseaseChangeClick'");
    target.btnRadioChange = (RadioButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onRadioDiseaseChangeClick(p0);
        }
      });
    // The Next id comes from a different R class than the other four ids, yet it must still
    // resolve to a view in the same layout.
    view = finder.findRequiredView(source, com.fenratia.zhumu.R.id.btnNext, "field 'btnNext' and method 'onNextClick'");
    target.btnNext = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNextClick(p0);
        }
      });
  }

  public static void reset(com.selvotec.ptt.me.netcase.QuickCommitIsDiseaseChangeActivity target) {
    target.tvPatientInfo = null;
    target.radioGroupHaveChange = null;
    target.btnRadioNoChange = null;
    target.btnRadioChange = null;
    target.btnNext = null;
  }
}
