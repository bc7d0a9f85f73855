/*
 * Fills a HolderFooter's two action buttons and three text lines from views found by id in source,
 * casting each to TextView, and reset clears them. The ids line1 to line3 are also used by other
 * sections, so source must be the footer's own inflated root; a lookup from a wider view returns
 * the first match.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class OrderDetailActivity$HolderFooter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.onlineprescribe.activity.OrderDetailActivity.HolderFooter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn1, "field 'mBtn1'");
    target.mBtn1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn2, "field 'mBtn2'");
    target.mBtn2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mLine1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.line2, "field 'mLine2'");
    target.mLine2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.line3, "field 'mLine3'");
    target.mLine3 = (TextView) view;
  }

  public static void reset(com.selvotec.onlineprescribe.activity.OrderDetailActivity.HolderFooter target) {
    target.mBtn1 = null;
    target.mBtn2 = null;
    target.mLine1 = null;
    target.mLine2 = null;
    target.mLine3 = null;
  }
}
