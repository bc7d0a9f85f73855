/*
 * Binds the MyKnowledgeBaseItem view fields to their views in a row layout, and clears them again.
 * inject looks up each id with finder.findRequiredView, passing a field description for the
 * failure message, and casts the result to the field's type. reset sets the same fields to null.
 * ButterKnife.inject in the base item's init locates this class by its name, so the ids and casts
 * here must match the @InjectView declarations there.
 */
package com.selvotec.knowledge.adapterItem;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;

public class MyKnowledgeBaseItem$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final MyKnowledgeBaseItem target, Object source)
	{
		View view;
		// Each lookup is required: a missing id makes the finder fail with the quoted field
		// description instead of returning null.
		view = finder.findRequiredView(source, R.id.collection_animation_linear_layout, "field 'linearlayout_animation'");
		target.linearlayout_animation = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.collection_checkbox, "field 'collection_checkbox'");
		target.collection_checkbox = (CheckBox) view;
		view = finder.findRequiredView(source, R.id.collection_item_relative_layout_all, "field 'relativeLayout_all'");
		target.relativeLayout_all = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'");
		target.tvDoctorInfo = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_read_num, "field 'tvReadNum'");
		target.tvReadNum = (TextView) view;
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
		view = finder.findRequiredView(source, R.id.iv_pay, "field 'ivPay'");
		// ivPay is declared as a plain View, so no cast is needed.
		target.ivPay = view;
		view = finder.findRequiredView(source, R.id.tv_article_kind, "field 'tv_article_kind'");
		target.tv_article_kind = (TextView) view;
	}

	/**
	 * Nulls the same sixteen fields that inject fills.
	 */
	public static void reset(MyKnowledgeBaseItem target)
	{
		target.linearlayout_animation = null;
		target.collection_checkbox = null;
		target.relativeLayout_all = null;
		target.tvDoctorInfo = null;
		target.tvTitle = null;
		target.tvReadNum = null;
		target.rlVote = null;
		target.tvCommentCount = null;
		target.voteList = null;
		target.tvCommentStatus = null;
		target.tvVoteMore = null;
		target.tvCommentNumber = null;
		target.iv_type = null;
		target.tv_tip = null;
		target.ivPay = null;
		target.tv_article_kind = null;
	}
}
