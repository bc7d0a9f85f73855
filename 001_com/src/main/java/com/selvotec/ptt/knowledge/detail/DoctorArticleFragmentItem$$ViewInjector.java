/*
 * Binds the fourteen views of each article row from the row layout into the item's fields by id,
 * and reset clears them again. Each lookup is required, so every id must exist in the row layout
 * and each cast must match the declared field type.
 */
package com.selvotec.ptt.knowledge.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;
import com.selvotec.ptt.knowledge.view.TextViewTag;

public class DoctorArticleFragmentItem$$ViewInjector {
  /**
   * Unlike the activity's injector, this attaches no listeners; the row only receives view
   * references.
   */
  public static void inject(ButterKnife.Finder finder, DoctorArticleFragmentItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // tvTitle and voteList have custom view types, so the layout must declare those exact classes
    // or these casts throw ClassCastException.
    target.tvTitle = (TextViewTag) view;
    view = finder.findRequiredView(source, R.id.ll_tv_parent, "field 'llTvParent'");
    target.llTvParent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_read_num, "field 'tvReadNum'");
    target.tvReadNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_count, "field 'rlCount'");
    target.rlCount = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_vote_more, "field 'tvVoteMore'");
    target.tvVoteMore = (TextView) view;
    // The disease_vote_list id is stored in voteList, the field that DoctorArticleFragmentItem
    // fills with vote labels.
    view = finder.findRequiredView(source, R.id.disease_vote_list, "field 'voteList'");
    target.voteList = (SpDiseaseFlowLayout) view;
    view = finder.findRequiredView(source, R.id.rl_vote, "field 'rlVote'");
    target.rlVote = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_need_pay, "field 'tvNeedPay'");
    target.tvNeedPay = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_article_kind, "field 'tvArticleKind'");
    target.tvArticleKind = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_number, "field 'tvCommentNumber'");
    target.tvCommentNumber = (TextView) view;
  }

  /**
   * Nulls every field that inject set, in the same order, so the item keeps no references to the
   * row's views.
   */
  public static void reset(DoctorArticleFragmentItem target) {
    target.tvTitle = null;
    target.llTvParent = null;
    target.tvTime = null;
    target.tvReadNum = null;
    target.tvTip = null;
    target.tvCommentCount = null;
    target.rlCount = null;
    target.tvVoteMore = null;
    target.voteList = null;
    target.rlVote = null;
    target.llContent = null;
    target.tvNeedPay = null;
    target.tvArticleKind = null;
    target.tvCommentNumber = null;
  }
}
