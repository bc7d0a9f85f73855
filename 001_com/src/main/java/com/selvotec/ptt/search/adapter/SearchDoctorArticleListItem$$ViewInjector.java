/*
 * Finds the five article-row views by resource id in the source and assigns each, cast to
 * TextView, to the matching field of the article list item. reset nulls the same five fields.
 * inject has to run before the item reads any field.
 */
package com.selvotec.ptt.search.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchDoctorArticleListItem$$ViewInjector {
  /**
   * Each lookup throws rather than yielding null when its id is absent, so a layout missing one
   * stops the injection there.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.search.adapter.SearchDoctorArticleListItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search_doctor_article_title, "field 'mTvArticleTitle'");
    target.mTvArticleTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_search_doctor_article_content, "field 'mTvActicleContent'");
    target.mTvActicleContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_search_doctor_name, "field 'mTvName'");
    target.mTvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_search_doctor_price, "field 'tvSearchDoctorPrice'");
    target.tvSearchDoctorPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_search_doctor_hospital, "field 'tvSearchDoctorHospital'");
    target.tvSearchDoctorHospital = (TextView) view;
  }

  /**
   * After this the item holds no views until it is injected again.
   */
  public static void reset(com.selvotec.ptt.search.adapter.SearchDoctorArticleListItem target) {
    target.mTvArticleTitle = null;
    target.mTvActicleContent = null;
    target.mTvName = null;
    target.tvSearchDoctorPrice = null;
    target.tvSearchDoctorHospital = null;
  }
}
