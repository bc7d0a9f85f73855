/*
 * Copies the views of one search-result row into the fields of an ArticleViewHolder, and can later
 * drop them. inject looks up each of thirteen ids in the row through the ButterKnife finder, casts
 * the view to the field's declared type and stores it. reset sets the same thirteen fields back to
 * null. The holder's constructor calls ButterKnife.inject on the row view, so these fields are
 * meant to be filled before bind uses them.
 */
package com.selvotec.ptt.knowledge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;
import com.selvotec.ptt.knowledge.view.TextViewTag;

public class VoiceArticleSearchActivity$ArticleViewHolder$$ViewInjector
{
    /**
     * Every lookup is required, so a row layout that lacks any of these ids fails here instead of
     * leaving a null field; the quoted text names the field in that failure. The casts rely on the
     * layout declaring matching view types, for example tv_title must be a TextViewTag and
     * disease_vote_list an SpDiseaseFlowLayout.
     */
    public static void inject(ButterKnife.Finder finder, final VoiceArticleSearchActivity.ArticleViewHolder target, Object source)
    {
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
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_count, "field 'rlCount'");
    target.rlCount = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_vote_more, "field 'tvVoteMore'");
    target.tvVoteMore = (TextView) view;
    view = finder.findRequiredView(source, R.id.disease_vote_list, "field 'voteList'");
    // The id disease_vote_list is stored in the field voteList, so the id and the field name do
    // not match here.
    target.voteList = (SpDiseaseFlowLayout) view;
    view = finder.findRequiredView(source, R.id.rl_vote, "field 'rlVote'");
    target.rlVote = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.llContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_comment_number, "field 'tvCommentNumber'");
    target.tvCommentNumber = (TextView) view;
    }
    /**
     * Only the holder's references are cleared; text, visibility and listeners that bind set on
     * the views themselves are left on them.
     */
    public static void reset(VoiceArticleSearchActivity.ArticleViewHolder target)
    {
        target.tvDoctorInfo = null;
        target.tvTitle = null;
        target.tvTagVoice = null;
        target.tvReadNum = null;
        target.llTvParent = null;
        target.ivPay = null;
        target.tvCommentCount = null;
        target.rlCount = null;
        target.tvVoteMore = null;
        target.voteList = null;
        target.rlVote = null;
        target.llContent = null;
        target.tvCommentNumber = null;
    }
}
