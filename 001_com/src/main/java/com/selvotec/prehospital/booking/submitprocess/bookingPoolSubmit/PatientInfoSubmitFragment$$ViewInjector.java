/*
 * Binds a PatientInfoSubmitFragment to its layout. inject looks up six views by id and stores them
 * in the fragment's fields. It also attaches debounced click listeners to five views, and each
 * listener forwards to the fragment's single onMyClick handler, which branches on the view id.
 * reset clears the stored fields so the fragment no longer holds those views. inject must run
 * before any of these fields is read, since they stay null until then.
 */
package com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class PatientInfoSubmitFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.PatientInfoSubmitFragment target, Object source) {
    View view;
    // Each lookup is required: if the id is absent, findRequiredView fails, and the quoted text
    // names the field or method in that failure.
    view = finder.findRequiredView(source, R.id.llayout_booking_pool_disease_dsc, "field 'llayout_booking_pool_disease_dsc'");
    target.llayout_booking_pool_disease_dsc = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_selected_patient, "field 'tv_selected_patient'");
    target.tv_selected_patient = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_booking_pool_disease_name, "field 'tv_booking_pool_disease_name'");
    target.tv_booking_pool_disease_name = (TextView) view;
    // This view is both stored in a field and given a click listener, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.last_describe_disease_illness_title_txt, "field 'last_describe_disease_illness_title_txt' and method 'onMyClick'");
    target.last_describe_disease_illness_title_txt = (TextView) view;
    // The debouncing listener filters repeated clicks in quick succession before calling doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onMyClick(view);
        }
      });
    target.edt_booking_pool_describe_disease = (EditText) finder.findRequiredView(source, R.id.edt_booking_pool_describe_disease, "field 'edt_booking_pool_describe_disease'");
    view = finder.findRequiredView(source, R.id.tv_describe_disease_tip, "field 'tv_describe_disease_tip'");
    target.tv_describe_disease_tip = (TextView) view;
    // The next four views only get click handling; no field keeps a reference to them.
    view = finder.findRequiredView(source, R.id.rlayout_disease_patient, "method 'onMyClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onMyClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rlayout_booking_pool_disease_name, "method 'onMyClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onMyClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.llayout_describe_disease_record, "method 'onMyClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onMyClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.booking_pool_next_step_button, "method 'onMyClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onMyClick(view);
        }
      });
  }

  /**
   * Only the six fields are nulled; the click listeners stay on the views and still point at the
   * target.
   */
  public static void reset(com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.PatientInfoSubmitFragment target) {
    target.llayout_booking_pool_disease_dsc = null;
    target.tv_selected_patient = null;
    target.tv_booking_pool_disease_name = null;
    target.last_describe_disease_illness_title_txt = null;
    target.edt_booking_pool_describe_disease = null;
    target.tv_describe_disease_tip = null;
  }
}
