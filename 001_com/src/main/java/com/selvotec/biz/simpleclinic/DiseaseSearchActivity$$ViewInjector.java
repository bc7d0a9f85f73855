/*
 * ButterKnife's binding for the disease search activity. inject looks up each required view by id
 * in source, casts it to its field's type and stores it on the target. The back button and the
 * complete button also get listeners that forward clicks to the activity's onClick. reset nulls
 * every bound field.
 */
package com.selvotec.biz.simpleclinic;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DiseaseSearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.simpleclinic.DiseaseSearchActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the inflated
    // layout, so layout and field names must stay in step.
    view = finder.findRequiredView(source, R.id.ed_disease_name, "field 'edDiseaseName'");
    target.edDiseaseName = (EditText) view;
    view = finder.findRequiredView(source, R.id.rl_disease, "field 'rlDisease'");
    target.rlDisease = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'onClick'");
    target.btnTitleLeft = (TextView) view;
    // The debouncing listener ignores rapid repeat taps, so a double tap on back or complete
    // reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  public static void reset(com.selvotec.biz.simpleclinic.DiseaseSearchActivity target) {
    target.edDiseaseName = null;
    target.rlDisease = null;
    target.btnTitleLeft = null;
    target.tvTitle = null;
    target.btnTitleRight = null;
    target.tvComplete = null;
  }
}
