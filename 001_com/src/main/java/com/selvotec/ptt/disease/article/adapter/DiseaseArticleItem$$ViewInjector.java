/*
 * Binds DiseaseArticleItem's twelve view fields to the views in an inflated item layout. inject
 * looks up each one in source as a required view, casts it to the field's declared type and
 * assigns it. reset clears the same twelve fields to null.
 */
package com.selvotec.ptt.disease.article.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;
import com.selvotec.ptt.knowledge.view.TextViewTag;

public class DiseaseArticleItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.disease.article.adapter.DiseaseArticleItem target, Object source) {
    View view;
    // The string passed with each lookup names the field, for the message ButterKnife reports when
    // a required view is missing.
    view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'");
    target.tvDoctorInfo = (TextView) view;
    // The title is looked up by a numeric id literal rather than an R constant. It is cast to
    // TextViewTag, so the view with that id must be of that type.
    view = finder.findRequiredView(source, 2131304107, "field 'tvTitle'");
    target.tvTitle = (TextViewTag) view;
    view = finder.findRequiredView(source, R.id.tv_tag_voice, "field 'tvTagVoice'");
    target.tvTagVoice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_read_num, "field 'tvReadNum'");
    target.tvReadNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_tv_parent, "field 'llTvParent'");
    target.llTvParent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_pay, "field 'ivPay'");
    target.ivPay = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_count, "field 'rlCount'");
    target.rlCount = (RelativeLayout) view;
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
  }

  /**
   * After this runs, the fields must not be used until inject runs again.
   */
  public static void reset(com.selvotec.ptt.disease.article.adapter.DiseaseArticleItem target) {
    target.tvDoctorInfo = null;
    target.tvTitle = null;
    target.tvTagVoice = null;
    target.tvReadNum = null;
    target.llTvParent = null;
    target.ivPay = null;
    target.rlCount = null;
    target.rlVote = null;
    target.tvCommentCount = null;
    target.voteList = null;
    target.tvVoteMore = null;
    target.tvCommentNumber = null;
  }
}
