/*
 * Binds the manual medicine upload form's views to UploadManuallyFragment's fields and sends their
 * clicks to its handler methods. inject looks up each view by id, casts it into the matching field
 * and, for clickable views, attaches a DebouncingOnClickListener that calls the fragment's
 * handler. reset clears the same fields so the fragment stops holding the views. inject has to run
 * before any code that reads these fields.
 */
package com.selvotec.android.posttreatment.uploadmedicine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class UploadManuallyFragment$$ViewInjector {
  /**
   * findRequiredView is handed a field description, which it can use to name the missing field if
   * a view is absent. Each listener captures the final target, so clicks reach the fragment
   * instance that was passed in.
   */
  public static void inject(ButterKnife.Finder finder, final UploadManuallyFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'tvTitleRight' and method 'onRightClick'");
    target.tvTitleRight = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onRightClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'titleLeftView' and method 'onBackClick'");
    target.titleLeftView = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick();
        }
      });
    // The name field calls the no-argument onClick, which opens drug search. The four picker
    // fields below call onClick(View) with the tapped view, and that method chooses a dialog from
    // the view's id.
    view = finder.findRequiredView(source, R.id.et_medical_name, "field 'medical_name' and method 'onClick'");
    target.medical_name = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.et_medical_method, "field 'medical_method' and method 'onClick'");
    target.medical_method = (EditText) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_medical_instructions, "field 'medical_instructions' and method 'onClick'");
    target.medical_instructions = (EditText) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_medical_frequency, "field 'medical_frequency' and method 'onClick'");
    target.medical_frequency = (EditText) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The dose field gets no click listener because the user types into it directly.
    view = finder.findRequiredView(source, R.id.et_medical_value, "field 'medical_value'");
    target.medical_value = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_medical_unit, "field 'medical_unit' and method 'onClick'");
    target.medical_unit = (EditText) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls all nine bound fields and leaves the listeners attached to the views.
   */
  public static void reset(UploadManuallyFragment target) {
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.titleLeftView = null;
    target.medical_name = null;
    target.medical_method = null;
    target.medical_instructions = null;
    target.medical_frequency = null;
    target.medical_value = null;
    target.medical_unit = null;
  }
}
