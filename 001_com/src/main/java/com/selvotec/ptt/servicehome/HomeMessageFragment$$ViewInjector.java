/*
 * Binds HomeMessageFragment's views from a layout source by id and routes their clicks. inject
 * finds each required view through the finder and casts it into the matching field. For five of
 * the views it also attaches a debounced listener that forwards to IvOnCilck. reset clears the
 * fields again by nulling all twelve of them. inject must run before any field is read, and after
 * reset the fields stay null until the next inject.
 */
package com.selvotec.ptt.servicehome;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class HomeMessageFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a layout missing one of these ids fails here
   * with the description string naming the field and method, instead of leaving a null field. Each
   * cast assumes the view has the declared widget type; a layout with another type at that id
   * throws ClassCastException at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.servicehome.HomeMessageFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search_by_hospital, "field 'tvSearchByHospital' and method 'IvOnCilck'");
    target.tvSearchByHospital = (TextView) view;
    // The debounced listener collapses rapid repeated taps so they do not each reach IvOnCilck.
    // IvOnCilck tells the five views apart by getId.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.IvOnCilck(p0);
        }
        });
    view = finder.findRequiredView(source, R.id.tv_search_by_disease, "field 'tvSearchByDisease' and method 'IvOnCilck'");
    target.tvSearchByDisease = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.IvOnCilck(p0);
        }
        });
    view = finder.findRequiredView(source, R.id.tv_search_by_map, "field 'tvSearchByMap' and method 'IvOnCilck'");
    target.tvSearchByMap = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.IvOnCilck(p0);
        }
        });
    view = finder.findRequiredView(source, R.id.banner_pager, "field 'bannerPager'");
    target.bannerPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.indicatorGroup, "field 'indicatorGroup'");
    target.indicatorGroup = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_banner, "field 'rlBanner'");
    target.rlBanner = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tips_container, "field 'tipsContainer' and method 'IvOnCilck'");
    target.tipsContainer = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.IvOnCilck(p0);
        }
        });
    view = finder.findRequiredView(source, R.id.iv_green_arrow, "field 'ivGreenArrow'");
    target.ivGreenArrow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tips_content, "field 'tipsContent'");
    target.tipsContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tips_beans, "field 'tvTipsBeans'");
    target.tvTipsBeans = (TextView) view;
    view = finder.findRequiredView(source, R.id.service_layout1, "field 'serviceLayout1'");
    target.serviceLayout1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.service_layout2, "field 'serviceLayout2'");
    target.serviceLayout2 = (LinearLayout) view;
    // The search row is bound only for clicks. No field keeps it, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.rl_search, "method 'IvOnCilck'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.IvOnCilck(p0);
        }
        });
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views. Anything that
   * can run after reset, such as a posted callback, must null-check these fields.
   */
  public static void reset(com.selvotec.ptt.servicehome.HomeMessageFragment target) {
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
  }
}
