/*
 * Binds three views of a ServiceHomeFragment layout into the fragment's fields and wires the
 * message icon's click to IvOnCilck. inject must run before those fields are read, and reset nulls
 * them again so the fragment stops holding the views.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ServiceHomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ServiceHomeFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the source.
    // The debouncing listener ignores clicks that follow too quickly after one another.
    view = finder.findRequiredView(source, R.id.iv_message, "field 'iv_message' and method 'IvOnCilck'");
    target.iv_message = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.IvOnCilck(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

  public static void reset(ServiceHomeFragment target) {
    target.iv_message = null;
    target.tv_message = null;
    target.tvTitle = null;
  }
}
