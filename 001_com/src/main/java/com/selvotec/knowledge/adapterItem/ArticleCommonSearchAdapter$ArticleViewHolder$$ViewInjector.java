/*
 * Binds the view fields of an article search row holder to views found in a source, and clears
 * them again. inject looks up each view by resource id through the ButterKnife finder and casts it
 * to the field's declared type. reset sets the same thirteen fields back to null. inject must run
 * before the holder's fields are used, and reset releases the references it made.
 */
package com.selvotec.knowledge.adapterItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;

public class ArticleCommonSearchAdapter$ArticleViewHolder$$ViewInjector {
    public ArticleCommonSearchAdapter$ArticleViewHolder$$ViewInjector() {
    }

    /**
     * Every lookup is required: the finder fails with the quoted field description if the id is
     * absent. A layout missing any of these views therefore stops binding at that field rather
     * than leaving a null field behind.
     */
    public static void inject(ButterKnife.Finder finder, final ArticleCommonSearchAdapter.ArticleViewHolder target, Object source) {
        View view = finder.findRequiredView(source, R.id.tv_doctor_info, "field \'tvDoctorInfo\'");
        target.tvDoctorInfo = (TextView)view;
        view = finder.findRequiredView(source, 2131304107, "field \'tvTitle\'");
        target.tvTitle = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_read_num, "field \'tvReadNum\'");
        target.tvReadNum = (TextView)view;
        view = finder.findRequiredView(source, R.id.iv_pay, "field \'ivPay\'");
        // ivPay and ll_content are declared as plain View, so they take the found view without a
        // cast. The other fields are cast and would fail with ClassCastException if the layout
        // used a different widget type for that id.
        target.ivPay = view;
        view = finder.findRequiredView(source, R.id.rl_vote, "field \'rlVote\'");
        target.rlVote = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.tv_comment_count, "field \'tvCommentCount\'");
        target.tvCommentCount = (TextView)view;
        view = finder.findRequiredView(source, R.id.disease_vote_list, "field \'voteList\'");
        target.voteList = (SpDiseaseFlowLayout)view;
        view = finder.findRequiredView(source, R.id.tv_vote_more, "field \'tvVoteMore\'");
        target.tvVoteMore = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_comment_number, "field \'tvCommentNumber\'");
        target.tvCommentNumber = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_tip, "field \'tv_tip\'");
        target.tv_tip = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_latest, "field \'tv_latest\'");
        target.tv_latest = (TextView)view;
        view = finder.findRequiredView(source, R.id.iv_type, "field \'iv_type\'");
        target.iv_type = (ImageView)view;
        view = finder.findRequiredView(source, 2131299333, "field \'ll_content\'");
        target.ll_content = view;
    }

    /**
     * Nulls every field that inject sets, in the same order, so the holder no longer refers to the
     * inflated views. A new injected field must be added to both methods.
     */
    public static void reset(ArticleCommonSearchAdapter.ArticleViewHolder target) {
        target.tvDoctorInfo = null;
        target.tvTitle = null;
        target.tvReadNum = null;
        target.ivPay = null;
        target.rlVote = null;
        target.tvCommentCount = null;
        target.voteList = null;
        target.tvVoteMore = null;
        target.tvCommentNumber = null;
        target.tv_tip = null;
        target.tv_latest = null;
        target.iv_type = null;
        target.ll_content = null;
    }
}
