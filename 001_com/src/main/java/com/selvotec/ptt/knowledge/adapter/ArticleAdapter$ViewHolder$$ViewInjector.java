/*
 * Binds each field of ArticleAdapter.ViewHolder to its view in an inflated row, and can clear
 * those bindings again. inject looks up fifteen views by resource id through ButterKnife's Finder,
 * casts each view to the field's declared type and stores it on the holder. reset sets the same
 * fifteen fields back to null. ButterKnife.inject in the ViewHolder constructor locates this class
 * by its name, so every field handled here must match an @InjectView field there.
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

public class ArticleAdapter$ViewHolder$$ViewInjector {
    /**
     * findRequiredView fails with an exception naming the quoted field when source lacks that id,
     * so a layout missing any of these ids breaks binding at once rather than leaving a null
     * field. Each cast also throws if the layout declares another widget type for the id, for
     * example a plain TextView under tv_title where TextViewTag is expected.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.knowledge.adapter.ArticleAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextViewTag) view;
        view = finder.findRequiredView(source, R.id.iv_pay, "field 'ivPay'");
        target.ivPay = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_tv_parent, "field 'llTvParent'");
        target.llTvParent = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'");
        target.tvDoctorInfo = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tag_voice, "field 'tvTagVoice'");
        target.tvTagVoice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_read_num, "field 'tvReadNum'");
        target.tvReadNum = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
        target.tvCommentCount = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_comment_status, "field 'tvCommentStatus'");
        target.tvCommentStatus = (TextView) view;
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
        view = finder.findRequiredView(source, R.id.tv_comment_number, "field 'tvCommentNumber'");
        target.tvCommentNumber = (TextView) view;
    }

    /**
     * Drops every view reference that inject stored, exactly the same fields. The holder is
     * unusable until inject runs again.
     */
    public static void reset(com.selvotec.ptt.knowledge.adapter.ArticleAdapter.ViewHolder target) {
        target.tvTitle = null;
        target.ivPay = null;
        target.llTvParent = null;
        target.tvDoctorInfo = null;
        target.tvTagVoice = null;
        target.tvReadNum = null;
        target.tvTip = null;
        target.tvCommentCount = null;
        target.tvCommentStatus = null;
        target.rlCount = null;
        target.tvVoteMore = null;
        target.voteList = null;
        target.rlVote = null;
        target.llContent = null;
        target.tvCommentNumber = null;
    }
}
