/*
 * Binds the four views of ChoiceListHeadView through ButterKnife's Finder. inject looks up each id
 * with findRequiredView and casts it to the field's type, so the layout's views must have those
 * types; reset sets every field back to null.
 */
package com.selvotec.biz.yizhen;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ChoiceListHeadView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChoiceListHeadView target, Object source) {
    View view;
    // Each label names the field being bound and is the text reported if a required view is
    // missing.
    view = finder.findRequiredView(source, R.id.banner_pager, "field 'bannerPager'");
    target.bannerPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.banner_title, "field 'bannerTitle'");
    target.bannerTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.indicatorGroup, "field 'indicatorGroup'");
    target.indicatorGroup = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.item_container, "field 'itemContainer'");
    target.itemContainer = (LinearLayout) view;
  }

  public static void reset(ChoiceListHeadView target) {
    target.bannerPager = null;
    target.bannerTitle = null;
    target.indicatorGroup = null;
    target.itemContainer = null;
  }
}
