/*
 * Binds nine views of CommentActivity into its fields and sets two debouncing listeners, one that
 * forwards to onClick and one that forwards to onBackClick. Every lookup is required, so inject
 * fails at the first id the layout lacks. reset nulls the nine fields but leaves both listeners in
 * place.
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

public class CommentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.vip.order.CommentActivity target, Object source) {
    View view;
    // The cast after each lookup fails if the view with that id has a different type than the
    // field.
    view = finder.findRequiredView(source, 2131304107, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mBtnTitleRight'");
    target.mBtnTitleRight = (TextView) view;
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
    // The rating is read as a float when the comment is submitted, so this view must be a
    // RatingBar.
    view = finder.findRequiredView(source, R.id.rating_star, "field 'mRatingStar'");
    target.mRatingStar = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.edit_evaluation, "field 'mRatingEvaluation'");
    target.mRatingEvaluation = (EditText) view;
    // This view goes through onClick, whose switch submits only for R.id.commit.
    view = finder.findRequiredView(source, 2131297164, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This view calls onBackClick, which finishes the activity without going through onClick's
    // switch.
    view = finder.findRequiredView(source, 2131296945, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onBackClick(p0);
        }
      });
  }

  /**
   * Nulls the field references so views are not held after reset; the two click listeners are not
   * removed.
   */
  public static void reset(com.selvotec.biz.vip.order.CommentActivity target) {
    target.mTvTitle = null;
    target.mBtnTitleRight = null;
    target.mComment_haodou = null;
    target.mDoctorHead = null;
    target.mRatingDocName = null;
    target.mRatingDoctorHospital = null;
    target.mRatingDoctorFaculty = null;
    target.mRatingStar = null;
    target.mRatingEvaluation = null;
  }
}
