/*
 * Binds the district detail screen's views by resource id onto the activity's fields, and routes
 * taps on the back and change-district views to its onClick. Each lookup is required and fails if
 * the id is not in the layout. inject must run before any field is used, and reset nulls the five
 * view fields but leaves the click listeners in place.
 */
package com.selvotec.ptt.finddoctor;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DistrictDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.finddoctor.DistrictDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_district, "field 'tv_title'");
    target.tv_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.banner_line, "field 'mBannerLine'");
    target.mBannerLine = view;
    // Unlike the other lookups, this one casts and assigns in one step without going through the
    // shared view variable.
    target.mBannerIntentOthers = (LinearLayout) finder.findRequiredView(source, R.id.ll_banner_intent_others, "field 'mBannerIntentOthers'");
    view = finder.findRequiredView(source, R.id.banner_view, "field 'mBannerView'");
    target.mBannerView = (LinearLayout) view;
    // Both click views share one handler on the target, which tells them apart by view id. The
    // debouncing listener drops a second tap that arrives while an earlier click is still being
    // handled.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.onClick(v);
          }
        });
    view = finder.findRequiredView(source, R.id.tv_change_district, "method 'onClick'");
    ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.onClick(v);
          }
        });
  }

  public static void reset(com.selvotec.ptt.finddoctor.DistrictDetailActivity target) {
    target.tv_title = null;
    target.mBanner = null;
    target.mBannerLine = null;
    target.mBannerIntentOthers = null;
    target.mBannerView = null;
  }
}
