/*
 * Binds CommentForceActivity to its layout: inject fetches seven display and input views into the
 * activity's public fields and attaches debounced click listeners to the submit and close views.
 * Both listeners forward to the activity's single onClick. reset nulls those seven fields and
 * leaves the listeners attached.
 */
package com.selvotec.biz.vip.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class CommentForceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.order.CommentForceActivity target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the id is missing from source, so the
    // layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.comment_haodou, "field 'mComment_haodou'");
    target.mComment_haodou = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'mDoctorHead'");
    target.mDoctorHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rating_doc_name, "field 'mRatingDocName'");
    target.mRatingDocName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rating_doctor_hospital, "field 'mRatingDoctorHospital'");
    target.mRatingDoctorHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.rating_doctor_faculty, "field 'mRatingDoctorFaculty'");
    target.mRatingDoctorFaculty = (TextView) view;
    view = finder.findRequiredView(source, R.id.rating_star, "field 'mRatingStar'");
    target.mRatingStar = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.edit_evaluation, "field 'mRatingEvaluation'");
    target.mRatingEvaluation = (EditText) view;
    // commit and top_cancel are bound only for clicks, so the activity holds no field for either
    // view.
    view = finder.findRequiredView(source, R.id.commit, "method 'onClick'");
    // Debouncing drops further clicks that arrive before it re-enables, so a burst of taps on
    // commit reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.top_cancel, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the injected fields are cleared, so code that runs after reset must not touch these
   * views.
   */
  public static void reset(com.selvotec.biz.vip.order.CommentForceActivity target) {
    target.mComment_haodou = null;
    target.mDoctorHead = null;
    target.mRatingDocName = null;
    target.mRatingDoctorHospital = null;
    target.mRatingDoctorFaculty = null;
    target.mRatingStar = null;
    target.mRatingEvaluation = null;
  }
}
