/*
 * Binds the twelve view fields of an AllSoundArticleListAdapter row to the views with matching
 * ids, and later clears them. inject looks up each id through the ButterKnife finder on the given
 * source and casts the result to the field's declared type. reset sets the same fields back to
 * null. The quoted field names given to the finder are the description it reports when a lookup
 * fails.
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

public class AllSoundArticleListAdapter$$ViewInjector {
    /**
     * Every lookup uses findRequiredView, so a layout lacking any of these ids makes injection
     * fail at that step rather than leave a null field. A view whose class does not match the
     * cast, such as a plain TextView under tv_title, throws ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final AllSoundArticleListAdapter target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'");
        target.tvDoctorInfo = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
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
     * Clears the same twelve fields in the same order as inject, so the row stops referring to its
     * views; onDataBind would meet null fields until inject runs again.
     */
    public static void reset(AllSoundArticleListAdapter target) {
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
