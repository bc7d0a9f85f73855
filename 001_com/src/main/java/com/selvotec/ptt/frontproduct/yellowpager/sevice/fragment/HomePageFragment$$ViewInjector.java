/*
 * Binds the home page fragment's views and click handlers to an inflated layout, and unbinds them
 * again. inject looks up each id in source through the Finder and stores the view, cast to the
 * field's type, in the matching field of target. It then attaches debouncing click listeners that
 * call four handler methods on the fragment. reset sets every injected field back to null, so it
 * should run once the fragment's views are gone.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

// Generated code from Butter Knife. Do not modify!
public class HomePageFragment$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so an id missing from source stops injection with an error
   * that quotes the field or method description string. The lookups run in field order, followed
   * by the four click bindings, all on the same local view variable.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment.HomePageFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_find_doctor_and_registation, "field 'mRvFindDoctorAndRegistation'");
    target.mRvFindDoctorAndRegistation = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rv_online_treatment, "field 'mRvOnlineVisits'");
    target.mRvOnlineVisits = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rv_tel_video, "field 'mRvTelAndVideo'");
    target.mRvTelAndVideo = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rv_choiceness_article, "field 'mRvChoicenessArticle'");
    target.mRvChoicenessArticle = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rv_advance_services, "field 'mRvAdvanceService'");
    target.mRvAdvanceService = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rv_hot_outpatient, "field 'mRvHotOutpatient'");
    target.mRvHotOutpatient = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_banner, "field 'rlBanner'");
    target.rlBanner = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.banner_pager, "field 'bannerPager'");
    target.bannerPager = (android.support.v4.view.ViewPager) view;
    view = finder.findRequiredView(source, R.id.indicatorGroup, "field 'indicatorGroup'");
    target.indicatorGroup = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.visit_dynamic_layout, "field 'mVisitDynamicLayout'");
    // The only field stored without a cast, because the fragment declares it as a plain View.
    target.mVisitDynamicLayout = view;
    view = finder.findRequiredView(source, R.id.tv_hdf_title, "field 'mTvHdfTitle'");
    target.mTvHdfTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hdf_desc, "field 'mTvHdfDesc'");
    target.mTvHdfDesc = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_online_treatment_title, "field 'mTvOnlineTreatmentTitle'");
    target.mTvOnlineTreatmentTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_choiceness_article_hot, "field 'mRlChoicenessArticleHot'");
    target.mRlChoicenessArticleHot = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.doctor_reply_list, "field 'mLvDocReplyList'");
    target.mLvDocReplyList = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.tv_hot_outpatient_all, "method 'hotOutpatientAllOnClick'");
    // DebouncingOnClickListener is ButterKnife's listener that drops repeated taps arriving in
    // quick succession; doClick passes the tapped view on to the fragment's handler.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.hotOutpatientAllOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_choiceness_article_all, "method 'choicenessArticleAllOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.choicenessArticleAllOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_search_text, "method 'searchOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.searchOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_message, "method 'messageOnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.messageOnClick(p0);
        }
      });
  }

  /**
   * Clears only the injected fields. The click listeners stay on the old views, which are dropped
   * together with the layout.
   */
  public static void reset(com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment.HomePageFragment target) {
    target.mRvFindDoctorAndRegistation = null;
    target.mRvOnlineVisits = null;
    target.mRvTelAndVideo = null;
    target.mRvChoicenessArticle = null;
    target.mRvAdvanceService = null;
    target.mRvHotOutpatient = null;
    target.tvMessage = null;
    target.rlBanner = null;
    target.bannerPager = null;
    target.indicatorGroup = null;
    target.mVisitDynamicLayout = null;
    target.mTvHdfTitle = null;
    target.mTvHdfDesc = null;
    target.mTvOnlineTreatmentTitle = null;
    target.mRlChoicenessArticleHot = null;
    target.mLvDocReplyList = null;
  }
}
