/*
 * Connects each view field of DoctorHomeArticleAdapter.ViewHolder to the view with the matching id
 * under a given source, and later disconnects them. inject asks the Finder for each id in turn,
 * casts the view to the field's declared type and stores it in the holder. reset sets the same
 * fifteen fields back to null, so the holder stops pointing at views it no longer uses.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;
import com.selvotec.ptt.knowledge.view.TextViewTag;

public class DoctorHomeArticleAdapter$ViewHolder$$ViewInjector {
    /**
     * Each lookup is a required one, and its description string names the target field so that a
     * missing view can be reported against it. Every found view must match the field's type, or
     * the cast fails with a ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final DoctorHomeArticleAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        // The tv_title view must be a TextViewTag, not just any TextView.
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
        view = finder.findRequiredView(source, R.id.view_line, "field 'line'");
        // The divider line is stored as a plain View, so it needs no cast.
        target.line = view;
    }

    /**
     * Clears exactly the fields that inject fills, in the same order; it does no view lookups, so
     * it needs no Finder or source.
     */
    public static void reset(DoctorHomeArticleAdapter.ViewHolder target) {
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
        target.line = null;
    }
}
