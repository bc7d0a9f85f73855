/*
 * Binds the diary detail fragment's views to its fields. inject looks up each view by id in
 * source, stores it in the matching field of target, and hooks ten of those views to
 * target.onClick. reset clears the fields again. The fragment calls ButterKnife.inject with its
 * root view before it reads any field, so every field is filled by the time the fragment uses it.
 */
package com.selvotec.ptt.medical.diary;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DiaryDetialFragment$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted description when source lacks
   * the id, so the layout must contain all nineteen ids. Each cast assumes the view has the
   * field's type, and a mismatch throws ClassCastException. The view variable is reused for every
   * lookup, so each listener is set right after its own lookup and before the next one replaces
   * it.
   */
  public static void inject(ButterKnife.Finder finder, final DiaryDetialFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'mTvPatientName'");
    target.mTvPatientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_week, "field 'mTvWeek'");
    target.mTvWeek = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_taken, "field 'mLlTaken'");
    target.mLlTaken = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cb_taken, "field 'mCbTaken' and method 'onClick'");
    target.mCbTaken = (CheckBox) view;
    // The debouncing listener drops further clicks until the main thread has run its posted reset,
    // so a quick double tap does not open a result screen twice. All ten clickable views forward
    // to the same onClick, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Both divider views are held as TextView, so the layout must declare them as TextView or a
    // subclass of it.
    view = finder.findRequiredView(source, R.id.line_between1, "field 'mLine1'");
    target.mLine1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.line_between2, "field 'mLine2'");
    target.mLine2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_forget, "field 'mLlForget'");
    target.mLlForget = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cb_untaken, "field 'mCbUntaken' and method 'onClick'");
    target.mCbUntaken = (CheckBox) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_normal, "field 'mLlNormal'");
    target.mLlNormal = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cb_normal, "field 'mCbNoamal' and method 'onClick'");
    target.mCbNoamal = (CheckBox) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_unnormal, "field 'mLlUnnormal'");
    target.mLlUnnormal = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.cb_unnormal, "field 'mCbUnnormal' and method 'onClick'");
    target.mCbUnnormal = (CheckBox) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forget_medicine, "field 'mTvForgetMedicine' and method 'onClick'");
    target.mTvForgetMedicine = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forget_other, "field 'mTvForgetOther' and method 'onClick'");
    target.mTvForgetOther = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_unnormal_describe, "field 'mTvUnnormalDescribe' and method 'onClick'");
    target.mTvUnnormalDescribe = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_related_medicine, "field 'mTvRelatedMedicine' and method 'onClick'");
    target.mTvRelatedMedicine = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The two arrow images also route through onClick, where they share the cases that open the
    // forgotten-medicine and abnormal-situation screens.
    view = finder.findRequiredView(source, R.id.iv_right_forget, "field 'mIvRightForget' and method 'onClick'");
    target.mIvRightForget = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_right_abnormal, "field 'mIvRightAbnormal' and method 'onClick'");
    target.mIvRightAbnormal = (ImageView) view;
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
   * Nulls each of the nineteen fields that inject set. The click listeners stay on the views
   * themselves, since only the fragment's references are cleared.
   */
  public static void reset(DiaryDetialFragment target) {
    target.mTvPatientName = null;
    target.mTvDate = null;
    target.mTvWeek = null;
    target.mLlTaken = null;
    target.mCbTaken = null;
    target.mLine1 = null;
    target.mLine2 = null;
    target.mLlForget = null;
    target.mCbUntaken = null;
    target.mLlNormal = null;
    target.mCbNoamal = null;
    target.mLlUnnormal = null;
    target.mCbUnnormal = null;
    target.mTvForgetMedicine = null;
    target.mTvForgetOther = null;
    target.mTvUnnormalDescribe = null;
    target.mTvRelatedMedicine = null;
    target.mIvRightForget = null;
    target.mIvRightAbnormal = null;
  }
}
