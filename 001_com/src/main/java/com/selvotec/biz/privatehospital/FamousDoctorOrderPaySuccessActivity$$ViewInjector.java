/*
 * Binds each annotated view of the pay-success activity by id and wires the share, phone,
 * order-detail and finish views to its onViewClicked through debouncing click listeners. reset
 * clears the same fields.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class FamousDoctorOrderPaySuccessActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when the id is absent from the
   * layout, so every binding here needs its view in the activity's layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.privatehospital.FamousDoctorOrderPaySuccessActivity target, Object source) {
    View view;
    // The description names both the field and the click method so that a missing view reports
    // both.
    view = finder.findRequiredView(source, R.id.share_tv, "field 'shareTv' and method 'onViewClicked'");
    target.shareTv = (TextView) view;
    // ButterKnife's debouncing listener drops repeated rapid clicks before calling doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All four clickable views call the same method, which tells them apart by view id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.doc_name_tv, "field 'docNameTv'");
    target.docNameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.hospital_name_tv, "field 'hospitalNameTv'");
    target.hospitalNameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.location_name_tv, "field 'locationNameTv'");
    target.locationNameTv = (TextView) view;
    // The phone view is clickable as well as bound, because the activity calls or copies the
    // number from it.
    view = finder.findRequiredView(source, R.id.hospital_phone_tv, "field 'hospitalPhoneTv' and method 'onViewClicked'");
    target.hospitalPhoneTv = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.patient_name_tv, "field 'patientNameTv'");
    target.patientNameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.price_tv, "field 'priceTv'");
    target.priceTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.notice_tv, "field 'noticeTv'");
    target.noticeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.step1_tv, "field 'step1Tv'");
    target.step1Tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.value1_tv, "field 'value1Tv'");
    target.value1Tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.step2_tv, "field 'step2Tv'");
    target.step2Tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.value2_tv, "field 'value2Tv'");
    target.value2Tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.step3_tv, "field 'step3Tv'");
    target.step3Tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.value3_tv, "field 'value3Tv'");
    target.value3Tv = (TextView) view;
    // Binds the order-detail button, which leads to the order detail screens.
    view = finder.findRequiredView(source, R.id.go_guahao_detial_tv, "field 'goGuahaoDetialTv' and method 'onViewClicked'");
    target.goGuahaoDetialTv = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Binds the finish button, which returns to the home screen.
    view = finder.findRequiredView(source, R.id.finish_tv, "field 'finishTv' and method 'onViewClicked'");
    target.finishTv = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The three step rows are bound without listeners; the activity only shows or hides them.
    view = finder.findRequiredView(source, R.id.process1_rl, "field 'process1Rl'");
    target.process1Rl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.process2_rl, "field 'process2Rl'");
    target.process2Rl = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.process3_rl, "field 'process3Rl'");
    target.process3Rl = (RelativeLayout) view;
  }

  /**
   * Nulls every field set by inject. The click listeners stay attached to the views themselves.
   */
  public static void reset(com.selvotec.biz.privatehospital.FamousDoctorOrderPaySuccessActivity target) {
    target.shareTv = null;
    target.docNameTv = null;
    target.hospitalNameTv = null;
    target.locationNameTv = null;
    target.hospitalPhoneTv = null;
    target.patientNameTv = null;
    target.timeTv = null;
    target.priceTv = null;
    target.noticeTv = null;
    target.step1Tv = null;
    target.value1Tv = null;
    target.step2Tv = null;
    target.value2Tv = null;
    target.step3Tv = null;
    target.value3Tv = null;
    target.goGuahaoDetialTv = null;
    target.finishTv = null;
    target.process1Rl = null;
    target.process2Rl = null;
    target.process3Rl = null;
  }
}
