/*
 * Binds the views of CommentFragment to its fields and wires its click handlers. inject looks up
 * each view in source by resource ID through the ButterKnife Finder and casts it to the field's
 * type. The comment button and the booking button get listeners that forward to the fragment's
 * onClickNext. reset sets every bound field back to null. Because the views are stored on the
 * fragment, inject must run on an inflated layout that contains all thirteen IDs before the
 * fragment touches any of them.
 */
package com.selvotec.ptt.doctorbrand.comment.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class CommentFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CommentFragment target, Object source) {
        View view;
        // findRequiredView fails when the ID is absent from source, and the quoted description
        // names the field in that failure. This means any layout used with this fragment must
        // contain every ID listed here.
        target.mTvRationBarHint = (TextView) finder.findRequiredView(source, R.id.iv_ratingbar_hint, "field 'mTvRationBarHint'");
        target.mIvRatingbarRating = (TextView) finder.findRequiredView(source, R.id.iv_ratingbar_rating, "field 'mIvRatingbarRating'");
        target.mIvRankShow = (ImageView) finder.findRequiredView(source, R.id.iv_rank_show, "field 'mIvRankShow'");
        view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClickNext'");
        target.tvComment = (TextView) view;
        // Both clickable views share one forwarding listener shape. DebouncingOnClickListener
        // absorbs rapid repeat taps, and onClickNext applies its own isFastClick check on top of
        // that, so a burst of taps reaches the handler at most once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClickNext(view);
            }
        });
        target.rlAppointNow = (RelativeLayout) finder.findRequiredView(source, R.id.pre_rl_appoint_now, "field 'rlAppointNow'");
        view = finder.findRequiredView(source, R.id.pre_btn_appoint_now, "field 'btnAppointNow' and method 'onClickNext'");
        target.btnAppointNow = (Button) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClickNext(view);
            }
        });
        target.iv_ratingbar_text = (TextView) finder.findRequiredView(source, R.id.iv_ratingbar_text, "field 'iv_ratingbar_text'");
        target.mRbEffect = (RatingBar) finder.findRequiredView(source, R.id.rb_ratingbar_effect, "field 'mRbEffect'");
        target.mTvEffectValue = (TextView) finder.findRequiredView(source, R.id.tv_effect_value, "field 'mTvEffectValue'");
        target.mRbAttitude = (RatingBar) finder.findRequiredView(source, R.id.rb_ratingbar_attitude, "field 'mRbAttitude'");
        target.mTvAttitudeValue = (TextView) finder.findRequiredView(source, R.id.tv_attitude_value, "field 'mTvAttitudeValue'");
        target.mLlEvaluationResult = (LinearLayout) finder.findRequiredView(source, R.id.ll_evaluation_result, "field 'mLlEvaluationResult'");
        target.mLlEvaluationHead = (LinearLayout) finder.findRequiredView(source, R.id.ll_evaluation_head, "field 'mLlEvaluationHead'");
    }

    /**
     * This nulls the same thirteen fields that inject assigns, so the fragment holds no view
     * references after its views are gone.
     */
    public static void reset(CommentFragment target) {
        target.mTvRationBarHint = null;
        target.mIvRatingbarRating = null;
        target.mIvRankShow = null;
        target.tvComment = null;
        target.rlAppointNow = null;
        target.btnAppointNow = null;
        target.iv_ratingbar_text = null;
        target.mRbEffect = null;
        target.mTvEffectValue = null;
        target.mRbAttitude = null;
        target.mTvAttitudeValue = null;
        target.mLlEvaluationResult = null;
        target.mLlEvaluationHead = null;
    }
}
