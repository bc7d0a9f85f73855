/*
 * Binds every view field of OprationDoctorActivity to its view in the layout, wires the two click
 * targets, and clears the field bindings again on teardown. ButterKnife calls inject with a Finder
 * that looks each id up in source, which for an activity is its own view hierarchy, and calls
 * reset with the same target. inject fills the fields in a fixed order and stops at the first id
 * the layout lacks, because findRequiredView throws in that case; fields set before that point
 * stay set. reset only clears fields and leaves the click listeners on the views.
 */
package com.selvotec.shoushudan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.AutoShowMoreFlowViewGroup;

/**
 * Holds no state of its own; both methods work only through the target passed in.
 */
public class OprationDoctorActivity$$ViewInjector {
  /**
   * Each lookup passes a description such as "field 'mTv1'", which findRequiredView puts into its
   * error message when the id is missing, so the message names the member to check. The casts
   * assume the layout uses these exact view types, so a mismatch fails here with a
   * ClassCastException instead of later.
   */
  public static void inject(ButterKnife.Finder finder, final OprationDoctorActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_doctordetails_name, "field 'mIvDoctorDetailsName'");
    target.mIvDoctorDetailsName = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.etv_professional_content, "field 'mBaseExpandableTextView'");
    target.mBaseExpandableTextView = (BaseExpandableTextView) view;
    view = finder.findRequiredView(source, R.id.asmflg_doctorDetails, "field 'mAutoShowMoreFlowViewGroup'");
    target.mAutoShowMoreFlowViewGroup = (AutoShowMoreFlowViewGroup) view;
    // rl_showMore is both a field and a click target, so its description names both 'mRlShowMore'
    // and 'clickView'.
    view = finder.findRequiredView(source, R.id.rl_showMore, "field 'mRlShowMore' and method 'clickView'");
    target.mRlShowMore = (RelativeLayout) view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the main thread has
    // re-enabled it after the previous one. It then hands the view to clickView, which tells the
    // two targets apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickView(p0);
        }
      });
    // This is the same lookup as the others, but the cast is applied directly to the result
    // instead of going through view.
    target.mTvDoctorDetailsName = (TextView) finder.findRequiredView(source, R.id.tv_doctorDetails_name, "field 'mTvDoctorDetailsName'");
    view = finder.findRequiredView(source, R.id.tv_doctorDetails_brand, "field 'mTvDoctorDetailsBrand'");
    target.mTvDoctorDetailsBrand = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctorDetails_hospitalname, "field 'mTvDoctorDetailsHospitalname'");
    target.mTvDoctorDetailsHospitalname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_1, "field 'mTv1'");
    target.mTv1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctorDetails_hotRank, "field 'mTvDoctorDetailsHotRank'");
    target.mTvDoctorDetailsHotRank = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_doctorDetails_perfect, "field 'mIvDoctorDetailsPerfect'");
    target.mIvDoctorDetailsPerfect = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_1, "field 'mRl1'");
    target.mRl1 = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_2, "field 'mTv2'");
    target.mTv2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_ratingbar_doctor, "field 'mRbRatingbarDoctor'");
    target.mRbRatingbarDoctor = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.rl_effect, "field 'mRlEffect'");
    target.mRlEffect = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rb_attitude_doctor, "field 'mRbAttitudeDoctor'");
    target.mRbAttitudeDoctor = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.rl_attitude, "field 'mRlAttitude'");
    target.mRlAttitude = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_1, "field 'mIv1'");
    target.mIv1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_goodAt, "field 'mRlGoodAt'");
    target.mRlGoodAt = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.expandable_text, "field 'mExpandableText'");
    target.mExpandableText = (TextView) view;
    view = finder.findRequiredView(source, R.id.expand_collapse, "field 'mExpandCollapse'");
    target.mExpandCollapse = (ImageView) view;
    view = finder.findRequiredView(source, R.id.expand_footer, "field 'mExpandFooter'");
    target.mExpandFooter = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.tv_showMore, "field 'mTvShowMore'");
    target.mTvShowMore = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_showMore, "field 'mIvShowMore'");
    target.mIvShowMore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_2, "field 'mIv2'");
    target.mIv2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_command, "field 'mRlCommand'");
    target.mRlCommand = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_3, "field 'mIv3'");
    target.mIv3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_personMessage, "field 'mRlPersonMessage'");
    target.mRlPersonMessage = (RelativeLayout) view;
    // This id comes from a different R class than the rest, and it must still resolve to a view
    // inside this activity's layout, or inject throws here.
    view = finder.findRequiredView(source, com.example.payui.R.id.line1, "field 'mLine1'");
    target.mLine1 = view;
    target.mTvPersonMessage = (TextView) finder.findRequiredView(source, R.id.tv_person_message, "field 'mTvPersonMessage'");
    view = finder.findRequiredView(source, R.id.line2, "field 'mLine2'");
    target.mLine2 = view;
    target.mPatientNumber = (TextView) finder.findRequiredView(source, R.id.patient_number, "field 'mPatientNumber'");
    view = finder.findRequiredView(source, R.id.iv_sanjia, "field 'mIvSanJia'");
    target.mIvSanJia = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_liaoxiao_manyi, "field 'mTvLiaoXiao'");
    target.mTvLiaoXiao = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_taidu_manyi, "field 'mTvTaiDu'");
    target.mTvTaiDu = (TextView) view;
    view = finder.findRequiredView(source, R.id.model3, "field 'model3'");
    target.model3 = (RelativeLayout) view;
    // The field line2 is bound to R.id.view2, while the separate field mLine2 is bound to
    // R.id.line2, so the two refer to distinct views.
    view = finder.findRequiredView(source, R.id.view2, "field 'line2'");
    target.line2 = view;
    target.tvPrice = (TextView) finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.ll_model_range, "field 'llRange'");
    target.llRange = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_range, "field 'tvRange'");
    target.tvRange = (TextView) view;
    // tv_next has no field, so the found view is used only to attach the listener.
    view = finder.findRequiredView(source, R.id.tv_next, "method 'clickView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickView(p0);
        }
      });
  }

  /**
   * Nulls each field that inject set, so the activity stops holding its views. The tv_next and
   * rl_showMore views keep their listeners, and those listeners still point at target.
   */
  public static void reset(OprationDoctorActivity target) {
    target.mIvDoctorDetailsName = null;
    target.mBaseExpandableTextView = null;
    target.mAutoShowMoreFlowViewGroup = null;
    target.mRlShowMore = null;
    target.mTvDoctorDetailsName = null;
    target.mTvDoctorDetailsBrand = null;
    target.mTvDoctorDetailsHospitalname = null;
    target.mTv1 = null;
    target.mTvDoctorDetailsHotRank = null;
    target.mIvDoctorDetailsPerfect = null;
    target.mRl1 = null;
    target.mTv2 = null;
    target.mRbRatingbarDoctor = null;
    target.mRlEffect = null;
    target.mRbAttitudeDoctor = null;
    target.mRlAttitude = null;
    target.mIv1 = null;
    target.mRlGoodAt = null;
    target.mExpandableText = null;
    target.mExpandCollapse = null;
    target.mExpandFooter = null;
    target.mTvShowMore = null;
    target.mIvShowMore = null;
    target.mIv2 = null;
    target.mRlCommand = null;
    target.mIv3 = null;
    target.mRlPersonMessage = null;
    target.mLine1 = null;
    target.mTvPersonMessage = null;
    target.mLine2 = null;
    target.mPatientNumber = null;
    target.mIvSanJia = null;
    target.mTvLiaoXiao = null;
    target.mTvTaiDu = null;
    target.model3 = null;
    target.line2 = null;
    target.tvPrice = null;
    target.llRange = null;
    target.tvRange = null;
  }
}
