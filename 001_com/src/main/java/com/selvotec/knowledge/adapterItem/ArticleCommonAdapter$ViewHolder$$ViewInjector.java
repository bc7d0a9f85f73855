/*
 * Binds the views of one article list row to the holder's fields. Each field is looked up as a
 * required view in the source, cast to the field's type and stored. reset sets the same fourteen
 * fields back to null. The holder's constructor calls ButterKnife.inject, and ButterKnife uses
 * this class's inject method to fill the holder.
 */
package com.selvotec.knowledge.adapterItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;

public class ArticleCommonAdapter$ViewHolder$$ViewInjector {
  /**
   * findRequiredView fails with an error when a view is absent. The quoted third argument names
   * the field in that error message. So a layout without one of these ids breaks at bind time, not
   * later at first use.
   */
  public static void inject(ButterKnife.Finder finder, final ArticleCommonAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131304107, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_pay, "field 'ivPay'");
    // ivPay is declared as a plain View, so it is stored without a cast, the same as ll_content
    // below.
    target.ivPay = view;
    view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'");
    target.tvDoctorInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_latest, "field 'tv_latest'");
    target.tv_latest = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_type, "field 'iv_type'");
    target.iv_type = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_read_num, "field 'tvReadNum'");
    target.tvReadNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_vote_more, "field 'tvVoteMore'");
    target.tvVoteMore = (TextView) view;
    view = finder.findRequiredView(source, R.id.disease_vote_list, "field 'voteList'");
    target.voteList = (SpDiseaseFlowLayout) view;
    view = finder.findRequiredView(source, R.id.rl_vote, "field 'rlVote'");
    target.rlVote = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_comment_number, "field 'tvCommentNumber'");
    target.tvCommentNumber = (TextView) view;
    view = finder.findRequiredView(source, 2131299333, "field 'll_content'");
    target.ll_content = view;
    view = finder.findRequiredView(source, R.id.tv_article_kind, "field 'tv_article_kind'");
    target.tv_article_kind = (TextView) view;
  }

  /**
   * Clears every field that inject set, so the holder no longer refers to the row's views.
   */
  public static void reset(ArticleCommonAdapter.ViewHolder target) {
    target.tvTitle = null;
    target.ivPay = null;
    target.tvDoctorInfo = null;
    target.tv_latest = null;
    target.iv_type = null;
    target.tvReadNum = null;
    target.tv_tip = null;
    target.tvCommentCount = null;
    target.tvVoteMore = null;
    target.voteList = null;
    target.rlVote = null;
    target.tvCommentNumber = null;
    target.ll_content = null;
    target.tv_article_kind = null;
  }
}
