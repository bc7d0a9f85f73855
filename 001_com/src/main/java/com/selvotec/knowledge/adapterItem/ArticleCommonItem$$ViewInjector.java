/*
 * Binds an ArticleCommonItem to the views of its row layout through ButterKnife. inject looks up
 * each required view by id, casts it, stores it in the matching field and wires click handling to
 * target.onClick. reset clears those fields again.
 */
package com.selvotec.knowledge.adapterItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;

public class ArticleCommonItem$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted description if the id
   * is absent, so the layout must contain every one of these views.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.knowledge.adapterItem.ArticleCommonItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'");
    target.tvDoctorInfo = (TextView) view;
    // This id is written as a literal integer rather than through R.id, so it must keep matching
    // the title view's resource id.
    view = finder.findRequiredView(source, 2131304107, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_read_num, "field 'tvReadNum'");
    target.tvReadNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_article_kind, "field 'tv_article_kind'");
    target.tv_article_kind = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_pay, "field 'ivPay'");
    // No cast here, because ivPay is declared as a plain View and any view type in the layout
    // fits.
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
    // The shield view is both stored and wired. DebouncingOnClickListener drops taps that arrive
    // while one is already being handled, then forwards the view to target.onClick.
    view = finder.findRequiredView(source, R.id.iv_shield, "field 'ivShield' and method 'onClick'");
    target.ivShield = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // main_layout is wired for clicks only and never stored in a field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.main_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every stored view field so the item no longer holds those views. The click listeners set
   * in inject stay attached to the views.
   */
  public static void reset(com.selvotec.knowledge.adapterItem.ArticleCommonItem target) {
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
    target.ivShield = null;
  }
}
