/*
 * Fills every view field of DoctorVideoArticleAdapter.ArticleHolder from a source view through
 * ButterKnife's Finder, and clears the same fields again. inject looks up each view by id with
 * findRequiredView and casts it to the field's declared type. reset nulls the same fourteen
 * fields, so a holder that has been reset keeps no view references until inject runs on it again.
 */
package com.selvotec.knowledge.adapterItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;

public class DoctorVideoArticleAdapter$ArticleHolder$$ViewInjector {

  /**
   * ButterKnife.inject in ArticleHolder's constructor reaches this method with the holder and its
   * item view. Each quoted "field '…'" string is the description the Finder uses when it reports a
   * missing view.
   */
  public static void inject(ButterKnife.Finder finder, final DoctorVideoArticleAdapter.ArticleHolder target,
      Object source) {
    View view;
    view = finder.findRequiredView(source, 2131299333, "field 'll_content'");
    target.ll_content = view;
    view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'");
    // The cast throws ClassCastException if the view under that id is not a TextView. ll_content
    // and ivPay are plain View fields, so they are assigned without a cast.
    target.tvDoctorInfo = (TextView) view;
    view = finder.findRequiredView(source, 2131304107, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_read_num, "field 'tvReadNum'");
    target.tvReadNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_article_kind, "field 'tv_article_kind'");
    target.tv_article_kind = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_pay, "field 'ivPay'");
    target.ivPay = view;
    view = finder.findRequiredView(source, R.id.rl_vote, "field 'rlVote'");
    target.rlVote = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.disease_vote_list, "field 'voteList'");
    target.voteList = (SpDiseaseFlowLayout) view;
    view = finder.findRequiredView(source, R.id.tv_vote_more, "field 'tvVoteMore'");
    target.tvVoteMore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_number, "field 'tvCommentNumber'");
    target.tvCommentNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_latest, "field 'tv_latest'");
    target.tv_latest = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_type, "field 'iv_type'");
    target.iv_type = (ImageView) view;
  }

  /**
   * Nulls exactly the fields that inject sets, in the same order. A field added to inject must
   * also be added here, or the holder keeps a reference to that view.
   */
  public static void reset(DoctorVideoArticleAdapter.ArticleHolder target) {
    target.ll_content = null;
    target.tvDoctorInfo = null;
    target.tvTitle = null;
    target.tvReadNum = null;
    target.tv_article_kind = null;
    target.ivPay = null;
    target.rlVote = null;
    target.tvCommentCount = null;
    target.voteList = null;
    target.tvVoteMore = null;
    target.tvCommentNumber = null;
    target.tv_tip = null;
    target.tv_latest = null;
    target.iv_type = null;
  }
}
