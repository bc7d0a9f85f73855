/*
 * Binds every view field of DoctorDetailFragment to the view with the matching id, looked up
 * through the given ButterKnife.Finder in source, and sends clicks on thirteen of those views to
 * the fragment's single onClick(View). inject must run before the fragment reads any of these
 * fields. reset nulls each field that inject set, so the fragment stops holding the views once
 * they are released. The click targets here match the id list on the fragment's onClick one for
 * one.
 */
package com.selvotec.reservation.vip.doctor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.reservation.R;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;

public class DoctorDetailFragment$$ViewInjector {
  /**
   * Each lookup goes through finder, which throws an error naming the quoted description if the
   * layout lacks that id. The view is then cast to the field's declared type, and that cast fails
   * if the layout declares a different widget class under the same id. Fields are filled one after
   * another, so a missing or mistyped view stops injection and leaves the later fields unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.reservation.vip.doctor.DoctorDetailFragment target, Object source) {
    // Shared temporary that holds a looked-up view long enough to store it in a field and also
    // attach a listener to it.
    View view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = (TextView) view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable step runs on the
    // view's message queue. That flag is shared by all such listeners, so a fast double tap across
    // two bound views reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every bound click goes to the same target.onClick(View). That method switches on the
          // view id, so an id bound here with no case there falls into its empty default branch.
          target.onClick(p0);
        }
      });
    // Views with no click binding are looked up and cast in one expression, without going through
    // the temporary.
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_detail_share, "field 'mBtnShare' and method 'onClick'");
    target.mBtnShare = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The follow icon. The fragment turns its clickability off while a follow or unfollow request
    // is pending, and during that time this listener receives no taps.
    view = finder.findRequiredView(source, R.id.iv_detail_attention, "field 'mBtnAttention' and method 'onClick'");
    target.mBtnAttention = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_doctor_info, "field 'rlDoctorInfo' and method 'onClick'");
    target.rlDoctorInfo = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mDoctorHead = (RoundImageView) finder.findRequiredView(source, R.id.iv_mydoctor_head, "field 'mDoctorHead'");
    view = finder.findRequiredView(source, R.id.tv_mydoctor_name, "field 'mDoctorName'");
    target.mDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_grade, "field 'mDoctorGrade'");
    target.mDoctorGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_hospital_info, "field 'mDoctorHospitalInfo'");
    target.mDoctorHospitalInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_mean_score, "field 'mRlMeanScore'");
    target.mRlMeanScore = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.doctor_mean_score, "field 'mDoctorMeanScore'");
    target.mDoctorMeanScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.hot_or_recommend, "field 'mHotOrRecommend'");
    target.mHotOrRecommend = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_votes_module, "field 'llVotesModule' and method 'onClick'");
    target.llVotesModule = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mLlVoteNum = (LinearLayout) finder.findRequiredView(source, R.id.ll_vote_num, "field 'mLlVoteNum'");
    view = finder.findRequiredView(source, R.id.tv_vote_num, "field 'mTvVoteNum'");
    target.mTvVoteNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_percent, "field 'llPercent'");
    target.llPercent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_effect, "field 'llEffect'");
    target.llEffect = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_attitude, "field 'llAttitude'");
    target.llAttitude = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ratingbar_effect, "field 'ratingBarEffect'");
    target.ratingBarEffect = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_curative_effect_per, "field 'tvCurativeEffectPer'");
    target.tvCurativeEffectPer = (TextView) view;
    view = finder.findRequiredView(source, R.id.ratingbar_attitude, "field 'ratingBarAttitude'");
    target.ratingBarAttitude = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_manner_effect_per, "field 'tvMannerEffectPer'");
    target.tvMannerEffectPer = (TextView) view;
    view = finder.findRequiredView(source, R.id.flow_layout, "field 'flowLayout'");
    target.flowLayout = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.tv_goodat, "field 'tvGoodAt'");
    target.tvGoodAt = (TextView) view;
    // The business-info text and the select-time row open the same booking screen from the
    // fragment. The fragment makes both unclickable when the order count is zero.
    view = finder.findRequiredView(source, R.id.tv_business_info, "field 'tvBusinessInfo' and method 'onClick'");
    target.tvBusinessInfo = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.flowLayoutServiceNote = (FlowLayout) finder.findRequiredView(source, R.id.service_note_flow_layout, "field 'flowLayoutServiceNote'");
    view = finder.findRequiredView(source, R.id.rl_service_note, "field 'rlServiceNote' and method 'onClick'");
    target.rlServiceNote = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.rlServicePrice = (RelativeLayout) finder.findRequiredView(source, R.id.rl_service_money, "field 'rlServicePrice'");
    view = finder.findRequiredView(source, R.id.tv_service_price, "field 'tvServicePrice'");
    target.tvServicePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_back_money, "field 'tvBackMoney'");
    target.tvBackMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_select_time, "field 'rlSelectTime' and method 'onClick'");
    target.rlSelectTime = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvChooseTime = (TextView) finder.findRequiredView(source, R.id.tv_choose_time, "field 'tvChooseTime'");
    view = finder.findRequiredView(source, R.id.iv_choose_time_right_btn, "field 'ivChooseTimeBtn'");
    target.ivChooseTimeBtn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_detail_location, "field 'tvDetailLocation'");
    target.tvDetailLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_evaluation, "field 'rlEvaluation'");
    target.rlEvaluation = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_comment_title, "field 'tvCommentTitle' and method 'onClick'");
    target.tvCommentTitle = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.llDoctorComments = (LinearLayout) finder.findRequiredView(source, R.id.ll_doctor_comments, "field 'llDoctorComments'");
    view = finder.findRequiredView(source, R.id.tv_comment_detail, "field 'tvCommentDetail' and method 'onClick'");
    target.tvCommentDetail = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.llVoteModule = (LinearLayout) finder.findRequiredView(source, R.id.ll_vote_module, "field 'llVoteModule'");
    view = finder.findRequiredView(source, R.id.rl_vote_module_head, "field 'rlVoteModuleHead' and method 'onClick'");
    target.rlVoteModuleHead = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.tvVoteCnt = (TextView) finder.findRequiredView(source, R.id.tv_vote_cnt, "field 'tvVoteCnt'");
    view = finder.findRequiredView(source, R.id.iv_vote_right_btn, "field 'ivVoteRightBtn'");
    target.ivVoteRightBtn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_coment_content, "field 'llComentContent'");
    target.llComentContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_more_vote, "field 'tvMoreVote' and method 'onClick'");
    target.tvMoreVote = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.rlBottom = (RelativeLayout) finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    // Button is a TextView subclass. The fragment replaces its text and background depending on
    // the order count.
    view = finder.findRequiredView(source, R.id.btn_order_now, "field 'btnOrderNow' and method 'onClick'");
    target.btnOrderNow = (Button) view;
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
   * Clears each field that inject assigned, in the same order, so the fragment no longer
   * references the views after they are torn down. The click listeners stay attached to the views
   * themselves.
   */
  public static void reset(com.selvotec.reservation.vip.doctor.DoctorDetailFragment target) {
    target.mBtnLeft = null;
    target.mTvTitle = null;
    target.mBtnShare = null;
    target.mBtnAttention = null;
    target.rlDoctorInfo = null;
    target.mDoctorHead = null;
    target.mDoctorName = null;
    target.mDoctorGrade = null;
    target.mDoctorHospitalInfo = null;
    target.mRlMeanScore = null;
    target.mDoctorMeanScore = null;
    target.mHotOrRecommend = null;
    target.llVotesModule = null;
    target.mLlVoteNum = null;
    target.mTvVoteNum = null;
    target.llPercent = null;
    target.llEffect = null;
    target.llAttitude = null;
    target.ratingBarEffect = null;
    target.tvCurativeEffectPer = null;
    target.ratingBarAttitude = null;
    target.tvMannerEffectPer = null;
    target.flowLayout = null;
    target.tvGoodAt = null;
    target.tvBusinessInfo = null;
    target.flowLayoutServiceNote = null;
    target.rlServiceNote = null;
    target.rlServicePrice = null;
    target.tvServicePrice = null;
    target.tvBackMoney = null;
    target.rlSelectTime = null;
    target.tvChooseTime = null;
    target.ivChooseTimeBtn = null;
    target.tvDetailLocation = null;
    target.rlEvaluation = null;
    target.tvCommentTitle = null;
    target.llDoctorComments = null;
    target.tvCommentDetail = null;
    target.llVoteModule = null;
    target.rlVoteModuleHead = null;
    target.tvVoteCnt = null;
    target.ivVoteRightBtn = null;
    target.llComentContent = null;
    target.tvMoreVote = null;
    target.rlBottom = null;
    target.btnOrderNow = null;
  }
}
