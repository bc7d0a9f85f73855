/*
 * Finds a HolderPatient's tag, four text lines and the container around the fourth line in source
 * and assigns them; reset sets all six back to null. Both line4 and line4_container are bound
 * because the holder hides the whole container, not just the text, when there is no condition
 * text.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class OrderDetailActivity$HolderPatient$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.onlineprescribe.activity.OrderDetailActivity.HolderPatient target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tag, "field 'mTag'");
    target.mTag = (TextView) view;
    view = finder.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mLine1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.line2, "field 'mLine2'");
    target.mLine2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.line3, "field 'mLine3'");
    target.mLine3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.line4, "field 'mLine4'");
    target.mLine4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.line4_container, "field 'mLine4Container'");
    // The cast needs line4_container to be a LinearLayout in the patient layout.
    target.mLine4Container = (LinearLayout) view;
  }

  public static void reset(com.selvotec.onlineprescribe.activity.OrderDetailActivity.HolderPatient target) {
    target.mTag = null;
    target.mLine1 = null;
    target.mLine2 = null;
    target.mLine3 = null;
    target.mLine4 = null;
    target.mLine4Container = null;
  }
}
