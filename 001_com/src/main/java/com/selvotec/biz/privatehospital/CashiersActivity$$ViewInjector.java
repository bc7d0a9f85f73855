/*
 * Binds CashiersActivity's title, progress layout, GIF view and loading text from a source view,
 * and sends clicks on the iv_back view to target.onClick. reset nulls the four view fields but
 * leaves the click listener on the back view in place.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

import pl.droidsonroids.gif.GifImageView;

public class CashiersActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CashiersActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = ((TextView) view);
    view = finder.findRequiredView(source, R.id.layout_progress, "field 'llProgress'");
    target.llProgress = ((LinearLayout) view);
    view = finder.findRequiredView(source, R.id.giv_loading, "field 'gifImageView'");
    target.gifImageView = ((GifImageView) view);
    view = finder.findRequiredView(source, R.id.tv_screen_loading, "field 'tvLoading'");
    target.tvLoading = ((TextView) view);
    // The back view is looked up only to attach the handler and is not stored in a field;
    // DebouncingOnClickListener ignores rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
  }

  public static void reset(CashiersActivity target) {
    target.tvTitle = null;
    target.llProgress = null;
    target.gifImageView = null;
    target.tvLoading = null;
  }
}
