/*
 * Looks up the views behind KnowledgeDefaultItem's annotated fields and stores each one in its
 * field, and it can clear those fields again. inject asks the Finder for each id in source and
 * casts the result to the field's declared type. reset sets the same twelve fields back to null,
 * so the item no longer holds the row's views.
 */
package com.selvotec.knowledge.adapterItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;

public class KnowledgeDefaultItem$$ViewInjector {
  /**
   * Each findRequiredView call gets a text naming its field, so a missing id is reported by field
   * name. If a view of another type has the id, the cast that follows throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final KnowledgeDefaultItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_pay, "field 'ivPay'");
    // ivPay and ll_content are declared as plain View, so no cast is applied and a view of any
    // type with these ids is accepted.
    target.ivPay = view;
    view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'");
    target.tvDoctorInfo = (TextView) view;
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
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = view;
  }

  /**
   * Nulls exactly the fields that inject sets, in the same order. Any later use of the item's
   * views before another inject would meet null.
   */
  public static void reset(KnowledgeDefaultItem target) {
    target.tvTitle = null;
    target.ivPay = null;
    target.tvDoctorInfo = null;
    target.iv_type = null;
    target.tvReadNum = null;
    target.tv_tip = null;
    target.tvCommentCount = null;
    target.tvVoteMore = null;
    target.voteList = null;
    target.rlVote = null;
    target.tvCommentNumber = null;
    target.ll_content = null;
  }
}
