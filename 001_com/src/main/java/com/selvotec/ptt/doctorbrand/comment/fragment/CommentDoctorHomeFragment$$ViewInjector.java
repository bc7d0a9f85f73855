/*
 * Binds the views of the CommentDoctorHomeFragment layout to that fragment's fields, as
 * ButterKnife does. inject looks up each view id in source through the finder and casts the view
 * to the field's type, and reset sets the same fields back to null. inject must run before the
 * fragment reads these fields. reset is meant to run once its views are gone, so the fields stop
 * referring to a discarded layout.
 */
package com.selvotec.ptt.doctorbrand.comment.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;

public class CommentDoctorHomeFragment$$ViewInjector
{

	public static void inject(ButterKnife.Finder finder, CommentDoctorHomeFragment target, Object source)
	{
		View view;
		// findRequiredView fails, naming the quoted field, when an id is missing from source, so
		// every id below must exist in the layout. Each cast also throws if the view has a
		// different class.
		view = finder.findRequiredView(source, R.id.tv_vote_cnt, "field 'mTvVoteCnt'");
		target.mTvVoteCnt = (TextView) view;
		view = finder.findRequiredView(source, R.id.rb_ratingbar_effect, "field 'mRbEffect'");
		target.mRbEffect = (RatingBar) view;
		view = finder.findRequiredView(source, R.id.tv_effect_value, "field 'mTvEffectValue'");
		target.mTvEffectValue = (TextView) view;
		view = finder.findRequiredView(source, R.id.ll_effect_module, "field 'mLlEffectModule'");
		target.mLlEffectModule = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.rb_ratingbar_attitude, "field 'mRbAttitude'");
		target.mRbAttitude = (RatingBar) view;
		view = finder.findRequiredView(source, R.id.tv_attitude_value, "field 'mTvAttitudeValue'");
		target.mTvAttitudeValue = (TextView) view;
		view = finder.findRequiredView(source, R.id.ll_attitude_module, "field 'mLlAttitudeModule'");
		target.mLlAttitudeModule = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.ll_vote_module_head, "field 'mLlVoteModuleHead'");
		// ll_vote_module_head is cast to RelativeLayout despite its ll prefix, so that view must
		// be a RelativeLayout in the layout.
		target.mLlVoteModuleHead = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.tv_vote_cnt2, "field 'mTvVoteCnt2'");
		target.mTvVoteCnt2 = (TextView) view;
		view = finder.findRequiredView(source, R.id.ll_vote_module_head2, "field 'mLlVoteModuleHead2'");
		target.mLlVoteModuleHead2 = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.fl_vote, "field 'mFlVote'");
		target.mFlVote = (FlowLayout) view;
		view = finder.findRequiredView(source, R.id.tv_vote_one, "field 'mTvVoteOne'");
		target.mTvVoteOne = (TextView) view;
		view = finder.findRequiredView(source, R.id.ll_vote_one, "field 'mLlVoteOne'");
		target.mLlVoteOne = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.tv_more_vote, "field 'mTvMoreVote'");
		target.mTvMoreVote = (TextView) view;
		view = finder.findRequiredView(source, R.id.container_comment_list, "field 'mContainerCommentList'");
		target.mContainerCommentList = (LinearLayout) view;
	}

	/**
	 * Clears exactly the fifteen fields that inject assigns.
	 */
	public static void reset(CommentDoctorHomeFragment target)
	{
		target.mTvVoteCnt = null;
		target.mRbEffect = null;
		target.mTvEffectValue = null;
		target.mLlEffectModule = null;
		target.mRbAttitude = null;
		target.mTvAttitudeValue = null;
		target.mLlAttitudeModule = null;
		target.mLlVoteModuleHead = null;
		target.mTvVoteCnt2 = null;
		target.mLlVoteModuleHead2 = null;
		target.mFlVote = null;
		target.mTvVoteOne = null;
		target.mLlVoteOne = null;
		target.mTvMoreVote = null;
		target.mContainerCommentList = null;
	}
}
