/*
 * Binds the add-patient form's views to PrePatientAddFragment and wires their taps. inject looks
 * up each required view in source, casts it into the matching field, and attaches a ButterKnife
 * debouncing listener to the clickable ones. The birthday, gender, relationship, province and city
 * labels forward to onClick, the right title button to onRightClick, and the left one to
 * onBackClick. reset clears the same ten fields, so inject must run before the fragment touches
 * them, and reset after its views are gone.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PrePatientAddFragment$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description when an id is absent from source, so the
   * layout must contain all ten ids. The casts also fail if a view is not the expected TextView or
   * EditText.
   */
  public static void inject(ButterKnife.Finder finder, final PrePatientAddFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pre_tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_et_name, "field 'etName'");
    target.etName = (EditText) view;
    view = finder.findRequiredView(source, R.id.pre_tv_birthday, "field 'tvBirthday' and method 'onClick'");
    target.tvBirthday = (TextView) view;
    // The debouncing base class ignores a tap that arrives too soon after one it accepted and
    // otherwise calls doClick, so fast repeated taps reach onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pre_tv_gender, "field 'tvGender' and method 'onClick'");
    target.tvGender = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pre_tv_relationship, "field 'tvRelationship' and method 'onClick'");
    target.tvRelationship = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pre_tv_province, "field 'tvProvince' and method 'onClick'");
    target.tvProvince = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pre_tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pre_et_mobile, "field 'etMobile'");
    target.etMobile = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'tvTitleRight' and method 'onRightClick'");
    target.tvTitleRight = (TextView) view;
    // The same debounce guards the submit button, on top of the fragment switching off its
    // clickability while a request runs.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRightClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pre_btn_title_left, "field 'tvTitleLeft' and method 'onBackClick'");
    target.tvTitleLeft = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackClick(p0);
        }
      });
  }

  /**
   * Drops every view reference injected above so the fragment holds no views after teardown; the
   * click listeners stay attached to the views themselves.
   */
  public static void reset(PrePatientAddFragment target) {
    target.tvTitle = null;
    target.etName = null;
    target.tvBirthday = null;
    target.tvGender = null;
    target.tvRelationship = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.etMobile = null;
    target.tvTitleRight = null;
    target.tvTitleLeft = null;
  }
}
