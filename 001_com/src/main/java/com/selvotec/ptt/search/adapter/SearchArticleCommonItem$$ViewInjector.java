/*
 * Binds the row views of a search article item by looking up each view id in the inflated layout
 * and storing it in the matching field of the item, casting it to that field's type. inject must
 * run before the item's fields are read, and reset clears the same twelve fields again.
 */
package com.selvotec.ptt.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;

public class SearchArticleCommonItem$$ViewInjector {
  /**
   * Each findRequiredView call passes a field description so that a missing id can be named in
   * ButterKnife's error; the lookup order follows the field order and does not depend on the
   * layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.search.adapter.SearchArticleCommonItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'");
    target.tvDoctorInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.ptt_item_draft_name, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_read_num, "field 'tvReadNum'");
    target.tvReadNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_article_kind, "field 'tv_article_kind'");
    target.tv_article_kind = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_pay, "field 'ivPay'");
    // No cast here, because ivPay is declared as a plain View.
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
    view = finder.findRequiredView(source, R.id.iv_type, "field 'iv_type'");
    target.iv_type = (ImageView) view;
  }

  /**
   * Sets every field that inject filled back to null, so the item no longer holds references to a
   * discarded layout.
   */
  public static void reset(com.selvotec.ptt.search.adapter.SearchArticleCommonItem target) {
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
    target.iv_type = null;
  }
}
