/*
 * Looks up each of the seven audio-explain row views by resource id in the source object and
 * stores it, cast to its widget type, in the matching package-private field of the list item.
 * reset later sets all seven fields back to null. inject has to run before the item touches any of
 * these fields.
 */
package com.selvotec.ptt.search.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class SearchDoctorArticleAudioExplainListItem$$ViewInjector {
  /**
   * findRequiredView throws instead of returning null when an id is missing, and the quoted text
   * names the field in that message. So a layout lacking one of these ids stops injection at that
   * view.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.search.adapter.SearchDoctorArticleAudioExplainListItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search_doctor_article_title, "field 'tvSearchDoctorArticleTitle'");
    target.tvSearchDoctorArticleTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'");
    target.ivDoctorHead = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'");
    target.tvDoctorInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_listen_num, "field 'tvListenNum'");
    target.tvListenNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_listen_time, "field 'tvListenTime'");
    target.tvListenTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_doctor_info, "field 'rlDoctorInfo'");
    target.rlDoctorInfo = (RelativeLayout) view;
  }

  /**
   * Drops every view reference so the item no longer holds the row. The fields must be injected
   * again before bindData uses them.
   */
  public static void reset(com.selvotec.ptt.search.adapter.SearchDoctorArticleAudioExplainListItem target) {
    target.tvSearchDoctorArticleTitle = null;
    target.ivDoctorHead = null;
    target.tvDoctorInfo = null;
    target.tvListenNum = null;
    target.tvListenTime = null;
    target.tvPrice = null;
    target.rlDoctorInfo = null;
  }
}
