/*
 * Connects the twelve view fields of a BuyArticleListAdapter row to the views with matching ids
 * under the given source, and detaches them again. inject fills the fields, which
 * ButterKnife.inject in the adapter's onViewCreated relies on, and reset sets the same twelve
 * fields back to null. Each field is set by looking up its id with finder.findRequiredView and
 * casting the result to the field's declared type.
 */
package com.selvotec.ptt.knowledge.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;

public class BuyArticleListAdapter$$ViewInjector {
  /**
   * The string passed with each id names the target field for the error that findRequiredView
   * raises when the id is absent from the source. A view whose class does not match the field
   * fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final BuyArticleListAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'");
    target.tvDoctorInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tag_voice, "field 'tvTagVoice'");
    target.tvTagVoice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_read_num, "field 'tvReadNum'");
    target.tvReadNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_count, "field 'rlCount'");
    target.rlCount = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_vote, "field 'rlVote'");
    target.rlVote = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = (TextView) view;
    // Here the layout id and the field name differ: disease_vote_list is stored in voteList.
    view = finder.findRequiredView(source, R.id.disease_vote_list, "field 'voteList'");
    target.voteList = (SpDiseaseFlowLayout) view;
    view = finder.findRequiredView(source, R.id.tv_comment_status, "field 'tvCommentStatus'");
    target.tvCommentStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_vote_more, "field 'tvVoteMore'");
    target.tvVoteMore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_number, "field 'tvCommentNumber'");
    target.tvCommentNumber = (TextView) view;
  }

  /**
   * Releases every view reference that inject stored, so the adapter no longer holds the row's
   * views.
   */
  public static void reset(BuyArticleListAdapter target) {
    target.tvDoctorInfo = null;
    target.tvTitle = null;
    target.tvTagVoice = null;
    target.tvReadNum = null;
    target.llContent = null;
    target.rlCount = null;
    target.rlVote = null;
    target.tvCommentCount = null;
    target.voteList = null;
    target.tvCommentStatus = null;
    target.tvVoteMore = null;
    target.tvCommentNumber = null;
  }
}
