/*
 * Looks up each view field of KnowledgeDefaultItem by its layout id inside a given source, and
 * clears those fields again. inject asks ButterKnife.Finder for each of the thirteen ids and casts
 * each result to the field's declared type. reset sets the same thirteen fields back to null.
 * inject has to run before the item binds data, because bindData uses these fields directly.
 */
package com.selvotec.ptt.knowledge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;
import com.selvotec.ptt.knowledge.view.TextViewTag;

public class KnowledgeDefaultItem$$ViewInjector {
  /**
   * Each findRequiredView call takes the source to search and a description naming the target
   * field, which ButterKnife reports when a required id is absent. A view of another class fails
   * at the cast, so the layout ids and these field types must stay in step.
   */
  public static void inject(ButterKnife.Finder finder, final KnowledgeDefaultItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'");
    target.tvDoctorInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextViewTag) view;
    view = finder.findRequiredView(source, R.id.tv_tag_voice, "field 'tvTagVoice'");
    target.tvTagVoice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_read_num, "field 'tvReadNum'");
    target.tvReadNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) view;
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
   * Drops every view reference that inject set. Afterwards each field is null, and bindData would
   * fail until inject runs again.
   */
  public static void reset(KnowledgeDefaultItem target) {
    target.tvDoctorInfo = null;
    target.tvTitle = null;
    target.tvTagVoice = null;
    target.tvReadNum = null;
    target.llContent = null;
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
