/*
 * Binds HomeServiceFragment's message icon and message count text from the given source, and sends
 * debounced icon clicks to IvOnCilck. reset nulls both fields, which is why setTvVisibility and
 * setTvText check for null.
 */
package com.selvotec.android.a_patient.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class HomeServiceFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.a_patient.home.HomeServiceFragment target, Object source) {
    View view;
    // Both views are required; a missing id fails injection with the quoted description.
    view = finder.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'IvOnCilck'");
    target.iv_message = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.IvOnCilck(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = (TextView) view;
  }

  public static void reset(com.selvotec.android.a_patient.home.HomeServiceFragment target) {
    target.iv_message = null;
    target.tv_message = null;
  }
}
