/*
 * Binds the three title-bar views of ConsultationDoctorListActivity into its fields and sends
 * clicks on the two title buttons to its onClick method. reset clears those fields again. The
 * activity reaches this class through ButterKnife.inject, and inject must run before the activity
 * uses the fields.
 */
package com.selvotec.ptt.finddoctor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ConsultationDoctorListActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.selvotec.ptt.finddoctor.ConsultationDoctorListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = (android.widget.TextView) view;
    // Clicks pass through ButterKnife's debouncing wrapper to target.onClick, so both buttons
    // share the activity's one switch handler.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mBtnRight' and method 'onClick'");
    target.mBtnRight = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.selvotec.ptt.finddoctor.ConsultationDoctorListActivity target) {
    target.mTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
  }
}
