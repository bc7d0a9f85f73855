/*
 * Binds fifteen views of DoctorHomeCommentFragment from its layout onto the fragment's fields:
 * vote counts, effect and attitude rating bars and their values, vote flow layout, and comment
 * list container. No click listeners are set, and there is no parent binder to call first. reset
 * nulls the same fields.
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

public class DoctorHomeCommentFragment$$ViewInjector {
    /**
     * Each lookup throws if its id is absent, so the layout must contain all fifteen views. Each
     * cast also requires the declared view type there.
     */
    public static void inject(ButterKnife.Finder finder, com.selvotec.ptt.doctorbrand.comment.fragment.DoctorHomeCommentFragment target, Object source) {
        View view;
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
        // This view is cast to RelativeLayout, unlike the LinearLayout rows around it; a different
        // type in the layout throws ClassCastException.
        view = finder.findRequiredView(source, R.id.ll_vote_module_head, "field 'mLlVoteModuleHead'");
        target.mLlVoteModuleHead = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_vote_cnt2, "field 'mTvVoteCnt2'");
        target.mTvVoteCnt2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_vote_module_head2, "field 'mLlVoteModuleHead2'");
        target.mLlVoteModuleHead2 = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.fl_vote, "field 'mFlVote'");
        // FlowLayout here is the app's own layout class, so the view with id fl_vote must be that
        // class.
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
     * Fields are nulled in the same order they were bound.
     */
    public static void reset(com.selvotec.ptt.doctorbrand.comment.fragment.DoctorHomeCommentFragment target) {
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
