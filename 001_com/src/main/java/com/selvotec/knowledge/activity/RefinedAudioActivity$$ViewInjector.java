/*
 * Binds the activity's layout views into its fields and wires two expand switches to its click
 * handler. inject looks up each view in source by resource id through the ButterKnife Finder,
 * casts it to the field's declared type and assigns it on the target; reset sets every one of
 * those fields back to null. The activity calls inject once its content view exists and reset in
 * onDestroy, so the fields hold views only between those two calls. The two click listeners
 * forward to the same target.onClick, which tells the switches apart by view id.
 */
package com.selvotec.knowledge.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class RefinedAudioActivity$$ViewInjector {
  /**
   * target is final because the anonymous click listeners below capture it. source is the object
   * the Finder searches, here the activity itself.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.knowledge.activity.RefinedAudioActivity target, Object source) {
    View view;
    // findRequiredView does not return null. When the id is missing from the layout, ButterKnife
    // throws an exception whose message includes the quoted description, which names the field
    // that failed to bind.
    view = finder.findRequiredView(source, R.id.ivTopBanner, "field 'ivTopBanner'");
    target.ivTopBanner = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTitleDoctorInfo, "field 'tvTitleDoctorInfo'");
    target.tvTitleDoctorInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvIntro, "field 'tvIntro'");
    target.tvIntro = (TextView) view;
    // This description also names onClick because the same view gets a click binding right after
    // its field is assigned.
    view = finder.findRequiredView(source, R.id.llIntroExpandSwitch, "field 'llIntroExpandSwitch' and method 'onClick'");
    target.llIntroExpandSwitch = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one fast double tap does not toggle
    // the intro open and straight back closed.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // doClick replaces onClick in the debouncing subclass and receives the tapped view, which
        // target.onClick then switches on by id.
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvIntroExpandSwitch, "field 'tvExpandSwitch'");
    target.tvExpandSwitch = (TextView) view;
    view = finder.findRequiredView(source, R.id.arrowIntroExpendSwitch, "field 'arrowExpendSwitch'");
    target.arrowExpendSwitch = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layoutAudioList, "field 'layoutAudioList'");
    target.layoutAudioList = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ivDoctorFace, "field 'ivDoctorFace'");
    // The cast fails at bind time if the layout declares a different view class for ivDoctorFace
    // than RoundImageView.
    target.ivDoctorFace = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tvDoctorName, "field 'tvDoctorName'");
    target.tvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvDoctorGrade, "field 'tvDoctorGrade'");
    target.tvDoctorGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvDoctorHospital, "field 'tvDoctorHospital'");
    target.tvDoctorHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvDoctorFaculty, "field 'tvDoctorFaculty'");
    target.tvDoctorFaculty = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvDoctorGoodAt, "field 'tvDoctorGoodAt'");
    target.tvDoctorGoodAt = (TextView) view;
    // Same binding pattern as llIntroExpandSwitch, so both expand switches go through a single
    // onClick.
    view = finder.findRequiredView(source, R.id.llGoodAtExpandSwitch, "field 'llGoodAtExpandSwitch' and method 'onClick'");
    target.llGoodAtExpandSwitch = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvGoodAtExpandSwitch, "field 'tvGoodAtExpandSwitch'");
    target.tvGoodAtExpandSwitch = (TextView) view;
    view = finder.findRequiredView(source, R.id.arrowGoodAtExpendSwitch, "field 'arrowGoodAtExpendSwitch'");
    target.arrowGoodAtExpendSwitch = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_goto_pay, "field 'btnGotoPay'");
    target.btnGotoPay = (Button) view;
    view = finder.findRequiredView(source, R.id.ll_pay, "field 'llPay'");
    target.llPay = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_sanjia_tag, "field 'ivSanJiaTag'");
    target.ivSanJiaTag = (ImageView) view;
    view = finder.findRequiredView(source, R.id.view_divide, "field 'viewDivide'");
    target.viewDivide = view;
  }

  /**
   * Clears the same fields inject set, in the same order. This drops the activity's references to
   * its views after destruction. Listeners already set on the views are not removed.
   */
  public static void reset(com.selvotec.knowledge.activity.RefinedAudioActivity target) {
    target.ivTopBanner = null;
    target.tvTitle = null;
    target.tvTitleDoctorInfo = null;
    target.tvIntro = null;
    target.llIntroExpandSwitch = null;
    target.tvExpandSwitch = null;
    target.arrowExpendSwitch = null;
    target.layoutAudioList = null;
    target.ivDoctorFace = null;
    target.tvDoctorName = null;
    target.tvDoctorGrade = null;
    target.tvDoctorHospital = null;
    target.tvDoctorFaculty = null;
    target.tvDoctorGoodAt = null;
    target.llGoodAtExpandSwitch = null;
    target.tvGoodAtExpandSwitch = null;
    target.arrowGoodAtExpendSwitch = null;
    target.btnGotoPay = null;
    target.llPay = null;
    target.tvPrice = null;
    target.ivSanJiaTag = null;
    target.viewDivide = null;
  }
}
