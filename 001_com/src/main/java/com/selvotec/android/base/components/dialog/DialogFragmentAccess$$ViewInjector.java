/*
 * Fills the view fields of DialogFragmentAccess by looking up each id in the source view.
 * findRequiredView fails if any of the five views is missing, and reset sets all five fields back
 * to null.
 */
package com.selvotec.android.base.components.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DialogFragmentAccess$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DialogFragmentAccess target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_access_title, "field 'tv_access_title'");
    target.tv_access_title = view;
    view = finder.findRequiredView(source, R.id.tv_access_content, "field 'tv_access_content'");
    target.tv_access_content = view;
    // The three buttons use the platform ids android.R.id.button1 to button3 rather than app ids.
    view = finder.findRequiredView(source, android.R.id.button1, "field 'button1'");
    target.button1 = view;
    view = finder.findRequiredView(source, android.R.id.button2, "field 'button2'");
    target.button2 = view;
    view = finder.findRequiredView(source, android.R.id.button3, "field 'button3'");
    target.button3 = view;
  }

  public static void reset(DialogFragmentAccess target) {
    target.tv_access_title = null;
    target.tv_access_content = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
  }
}
