/*
 * Binds the twelve annotated view fields of BuyArticleListAdapter to views in a row layout, and
 * clears them again. ButterKnife.inject in the adapter's onViewCreated reaches inject here, so the
 * ids and casts below must match the @InjectView declarations in that class.
 */
package com.selvotec.knowledge.adapterItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;

public class BuyArticleListAdapter$$ViewInjector
{
	/**
	 * Looks up each id in source through finder. findRequiredView throws, naming the quoted field,
	 * when the id is absent, so every field is non-null after a successful call. Each view is cast
	 * to its field's declared type, so a layout that uses a different widget class for one of
	 * these ids throws ClassCastException here.
	 */
	public static void inject(ButterKnife.Finder finder, final com.selvotec.knowledge.adapterItem.BuyArticleListAdapter target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'");
		target.tvDoctorInfo = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_read_num, "field 'tvReadNum'");
		target.tvReadNum = (TextView) view;
		view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
		target.llContent = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.rl_vote, "field 'rlVote'");
		target.rlVote = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
		target.tvCommentCount = (TextView) view;
		view = finder.findRequiredView(source, R.id.disease_vote_list, "field 'voteList'");
		target.voteList = (SpDiseaseFlowLayout) view;
		view = finder.findRequiredView(source, R.id.tv_comment_status, "field 'tvCommentStatus'");
		target.tvCommentStatus = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_vote_more, "field 'tvVoteMore'");
		target.tvVoteMore = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_comment_number, "field 'tvCommentNumber'");
		target.tvCommentNumber = (TextView) view;
		view = finder.findRequiredView(source, R.id.iv_type, "field 'iv_type'");
		target.iv_type = (ImageView) view;
		view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
		target.tv_tip = (TextView) view;
	}

	/**
	 * Nulls every field that inject set, dropping the target's references to the views. The
	 * adapter's view fields must not be used after this until inject runs again.
	 */
	public static void reset(com.selvotec.knowledge.adapterItem.BuyArticleListAdapter target)
	{
		target.tvDoctorInfo = null;
		target.tvTitle = null;
		target.tvReadNum = null;
		target.llContent = null;
		target.rlVote = null;
		target.tvCommentCount = null;
		target.voteList = null;
		target.tvCommentStatus = null;
		target.tvVoteMore = null;
		target.tvCommentNumber = null;
		target.iv_type = null;
		target.tv_tip = null;
	}
}
