/*
 * Binds the comment fragment's ten view fields to views looked up by ID in the given source, and
 * clears them again. inject must run before the fragment touches any of these fields; reset nulls
 * every field it set, so calling code must not use them afterwards. Only the comment button gets a
 * listener, and it forwards to the fragment's onClick.
 */
package com.selvotec.ptt.doctorbrand.comment.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DoctorCommentFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DoctorCommentFragment target, Object source) {
    View view;
    // findRequiredView fails when the ID is absent; the quoted text names the field in that
    // failure message.
    view = finder.findRequiredView(source, R.id.iv_ratingbar_hint, "field 'mTvRationBarHint'");
    target.mTvRationBarHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_ratingbar_rating, "field 'mIvRatingbarRating'");
    target.mIvRatingbarRating = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_rank_show, "field 'mIvRankShow'");
    target.mIvRankShow = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = (TextView) view;
    // The debouncing listener drops taps that arrive too close together before forwarding to
    // target.onClick, in addition to the fragment's own fast-click check.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_ratingbar_effect, "field 'mRbEffect'");
    target.mRbEffect = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_effect_value, "field 'mTvEffectValue'");
    target.mTvEffectValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_ratingbar_attitude, "field 'mRbAttitude'");
    target.mRbAttitude = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_attitude_value, "field 'mTvAttitudeValue'");
    target.mTvAttitudeValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_evaluation_result, "field 'mLlEvaluationResult'");
    target.mLlEvaluationResult = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_evaluation_head, "field 'mLlEvaluationHead'");
    target.mLlEvaluationHead = (LinearLayout) view;
  }

  /**
   * Nulls exactly the fields inject assigned, so the fragment holds no views after its layout is
   * gone.
   */
  public static void reset(DoctorCommentFragment target) {
    target.mTvRationBarHint = null;
    target.mIvRatingbarRating = null;
    target.mIvRankShow = null;
    target.tvComment = null;
    target.mRbEffect = null;
    target.mTvEffectValue = null;
    target.mRbAttitude = null;
    target.mTvAttitudeValue = null;
    target.mLlEvaluationResult = null;
    target.mLlEvaluationHead = null;
  }
}
