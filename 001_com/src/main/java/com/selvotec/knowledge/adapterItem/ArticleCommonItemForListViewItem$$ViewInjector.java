/*
 * Wires the views of an ArticleCommonItemForListViewItem row. inject looks up twelve required
 * child views by id, casts each to its field type and stores it on the target. It then gives the
 * content container a debounced click listener that calls target.onClick. reset nulls those same
 * twelve fields and leaves the click listener attached.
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

public class ArticleCommonItemForListViewItem$$ViewInjector {
    /**
     * finder.findRequiredView fails when an id is missing from source, and the quoted field or
     * method name is the label used in that failure message, so each label must match the field it
     * fills.
     */
    public static void inject(ButterKnife.Finder finder, final ArticleCommonItemForListViewItem target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'");
        target.tvDoctorInfo = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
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
        // ll_content is only looked up to attach the listener and is not stored on the target.
        // DebouncingOnClickListener drops clicks that arrive too quickly after one another, so a
        // double tap opens one screen.
        view = finder.findRequiredView(source, R.id.ll_content, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View view
                    ) {
                        target.onClick(view);
                    }
                });
    }

    /**
     * Only the view fields are cleared; the target's entity and activity are not touched here.
     */
    public static void reset(ArticleCommonItemForListViewItem target) {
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
