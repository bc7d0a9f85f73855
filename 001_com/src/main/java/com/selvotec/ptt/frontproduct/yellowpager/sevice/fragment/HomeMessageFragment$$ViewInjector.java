/*
 * Binds the views of a HomeMessageFragment layout to the fragment's fields and sets up its clicks.
 * inject finds each required view in the source through the ButterKnife finder and casts it into
 * the matching target field. For the search, tips and the three search-by entries it also attaches
 * a click listener that passes the clicked view to IvOnCilck. reset nulls the same fields again,
 * so inject must run before the fields are read and reset runs once the views are gone.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class HomeMessageFragment$$ViewInjector {
  /**
   * Every id goes through findRequiredView, so a layout that lacks any of these ids fails at
   * injection rather than leaving a null field. The description string names the field and method
   * for that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment.HomeMessageFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search_by_hospital, "field 'tvSearchByHospital' and method 'IvOnCilck'");
    target.tvSearchByHospital = (android.widget.TextView) view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which passes
    // the view on to the fragment's single dispatcher.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.IvOnCilck(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_search_by_disease, "field 'tvSearchByDisease' and method 'IvOnCilck'");
    target.tvSearchByDisease = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.IvOnCilck(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_search_by_map, "field 'tvSearchByMap' and method 'IvOnCilck'");
    target.tvSearchByMap = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.IvOnCilck(p0);
        }
      });
    // The banner pager, indicator row and banner container get no listeners here; the fragment
    // sets their page-change and touch listeners itself once banner data arrives.
    view = finder.findRequiredView(source, R.id.banner_pager, "field 'bannerPager'");
    target.bannerPager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, R.id.indicatorGroup, "field 'indicatorGroup'");
    target.indicatorGroup = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_banner, "field 'rlBanner'");
    target.rlBanner = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tips_container, "field 'tipsContainer' and method 'IvOnCilck'");
    target.tipsContainer = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.IvOnCilck(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_green_arrow, "field 'ivGreenArrow'");
    target.ivGreenArrow = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tips_content, "field 'tipsContent'");
    target.tipsContent = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tips_beans, "field 'tvTipsBeans'");
    target.tvTipsBeans = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.service_layout1, "field 'serviceLayout1'");
    target.serviceLayout1 = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.service_layout2, "field 'serviceLayout2'");
    target.serviceLayout2 = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.service_layout3, "field 'serviceLayout3'");
    target.serviceLayout3 = (android.widget.LinearLayout) view;
    // rl_search is bound only for its click and is stored in no field, which is why reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_search, "method 'IvOnCilck'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.IvOnCilck(p0);
        }
      });
  }
  /**
   * Clears every field that inject assigned; ButterKnife.reset on the fragment ends here.
   */
  public static void reset(com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment.HomeMessageFragment target) {
    target.tvSearchByHospital = null;
    target.tvSearchByDisease = null;
    target.tvSearchByMap = null;
    target.bannerPager = null;
    target.indicatorGroup = null;
    target.rlBanner = null;
    target.tipsContainer = null;
    target.ivGreenArrow = null;
    target.tipsContent = null;
    target.tvTipsBeans = null;
    target.serviceLayout1 = null;
    target.serviceLayout2 = null;
    target.serviceLayout3 = null;
  }
}
