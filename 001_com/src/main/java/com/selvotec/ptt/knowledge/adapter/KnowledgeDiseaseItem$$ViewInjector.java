/*
 * Binds the views of a KnowledgeDiseaseItem row to its fields by resource ID and wires the row's
 * content area to its click handler. inject must run before bindData touches any field, because
 * bindData uses them without null checks. reset clears the same twelve fields, so the row keeps no
 * view references afterwards.
 */
package com.selvotec.ptt.knowledge.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;
import com.selvotec.ptt.knowledge.view.TextViewTag;

public class KnowledgeDiseaseItem$$ViewInjector
{
    /**
     * Each lookup goes through finder.findRequiredView with a description that names the target
     * field, which ButterKnife reports if the ID is not found in source. Each cast must match the
     * view class in the layout, or the assignment throws ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final KnowledgeDiseaseItem target, Object source)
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
		// The ll_content view is not stored in a field. It only gets a DebouncingOnClickListener
		// that forwards to target.onClick, so rapid repeated taps collapse into one call.
		view = finder.findRequiredView(source, R.id.ll_content, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override
				public void doClick(
					View p0
				) {
					target.onClick(p0);
				}
			}
		);
	}

    /**
     * Only the field references are nulled; the ll_content click listener stays in place.
     */
    public static void reset(KnowledgeDiseaseItem target) {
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
