/*
 * Binds and unbinds the error layout field of ActivityHttpErrorDemo. inject looks up
 * R.id.layout_error in source and casts it to RelativeLayout, and reset sets the field back to
 * null.
 */
package com.selvotec.base.http.demo;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ActivityHttpErrorDemo$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.base.http.demo.ActivityHttpErrorDemo target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises when the view is
    // absent.
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError'");
    target.layoutError = (RelativeLayout) view;
  }

  public static void reset(com.selvotec.base.http.demo.ActivityHttpErrorDemo target) {
    target.layoutError = null;
  }
}
