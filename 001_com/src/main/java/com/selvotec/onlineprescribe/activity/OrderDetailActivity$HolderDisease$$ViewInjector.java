/*
 * Looks up the disease section's text view, text container and ViewStub by id in source and stores
 * them on a HolderDisease; reset nulls all three. The stub is bound before it is inflated, so
 * views inside its layout are found later by the holder itself, not here.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class OrderDetailActivity$HolderDisease$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.onlineprescribe.activity.OrderDetailActivity.HolderDisease target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.area, "field 'mArea'");
    target.mArea = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_text_content, "field 'llTextContent'");
    target.llTextContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.vs_part, "field 'mStub'");
    target.mStub = (ViewStub) view;
  }

  public static void reset(com.selvotec.onlineprescribe.activity.OrderDetailActivity.HolderDisease target) {
    target.mArea = null;
    target.llTextContent = null;
    target.mStub = null;
  }
}
