/*
 * Binds OpenVipActivity's title, progress overlay, GIF view and loading text into its fields, and
 * routes back-icon clicks through a debouncing listener to onClick; reset clears those four
 * fields.
 */
package com.selvotec.biz.vip.member;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

import pl.droidsonroids.gif.GifImageView;

public class OpenVipActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OpenVipActivity target, Object source) {
    View view;
    // Each lookup fails, quoting its description, when the ID is missing from the activity's
    // layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_progress, "field 'llProgress'");
    target.llProgress = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.giv_loading, "field 'gifImageView'");
    target.gifImageView = (GifImageView) view;
    view = finder.findRequiredView(source, R.id.tv_screen_loading, "field 'tvLoading'");
    target.tvLoading = (TextView) view;
    // The back icon gets only a click handler and no field, so reset has nothing to clear for it
    // and its listener stays attached.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(OpenVipActivity target) {
    target.tvTitle = null;
    target.llProgress = null;
    target.gifImageView = null;
    target.tvLoading = null;
  }
}
