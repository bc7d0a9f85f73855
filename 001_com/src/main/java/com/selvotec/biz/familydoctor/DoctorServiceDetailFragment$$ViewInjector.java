/*
 * Binds the views of DoctorServiceDetailFragment's layout to the fragment's fields and wires its
 * two click targets, in the form ButterKnife uses for its injectors. inject looks up each id in
 * the source through the Finder, casts the view to the field's declared type and stores it on the
 * fragment. The comment link and the pay button both forward clicks to the fragment's onClick.
 * reset clears the same fields again, so inject must run before the fragment touches any of these
 * views and reset only after the view tree is gone.
 */
package com.selvotec.biz.familydoctor;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.biz.vip.widget.VipScrollView;

public class DoctorServiceDetailFragment$$ViewInjector {
  /**
   * Each findRequiredView call searches source for one id. The quoted text names the field, and
   * the method where one is bound, that the lookup serves, and ButterKnife reports it if the id is
   * absent. A layout missing any of these ids therefore makes injection fail instead of leaving a
   * null field. The casts also run here, so an id whose view has a different widget type fails
   * with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final DoctorServiceDetailFragment target, Object source) {
    View view;
    // Lookups follow the order the fields are declared in the fragment. Each cast matches the
    // field's exact type: the head image, for example, must be a RoundImageView, not a plain
    // ImageView.
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead'");
    target.ivDoctorHead = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.iv_sanjia_tag, "field 'ivSanjiaTag'");
    target.ivSanjiaTag = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_doctor_icon, "field 'rlDoctorIcon'");
    target.rlDoctorIcon = (RelativeLayout) view;
    view = finder.findRequiredView(source, 2131302823, "field 'tvDoctorName'");
    target.tvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_full_grade, "field 'tvDoctorFullGrade'");
    target.tvDoctorFullGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_educateGrade, "field 'tvDoctorEducateGrade'");
    target.tvDoctorEducateGrade = (TextView) view;
    view = finder.findRequiredView(source, 2131302814, "field 'tvDoctorHospital'");
    target.tvDoctorHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_doctor_info, "field 'llDoctorInfo'");
    target.llDoctorInfo = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_vote_num, "field 'tvVoteNum'");
    target.tvVoteNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_vote_num, "field 'llVoteNum'");
    target.llVoteNum = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_help_num, "field 'tvHelpNum'");
    target.tvHelpNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_help_patient_num, "field 'llHelpPatientNum'");
    target.llHelpPatientNum = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rb_ratingbar_effect, "field 'rbRatingbarEffect'");
    target.rbRatingbarEffect = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_ratingbar_value, "field 'tvRatingbarValue'");
    target.tvRatingbarValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_effect_content, "field 'tvEffectContent'");
    target.tvEffectContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.rt_effect, "field 'rtEffect'");
    target.rtEffect = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_effect_not_available, "field 'tvEffectNotAvailable'");
    target.tvEffectNotAvailable = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_effect, "field 'llEffect'");
    target.llEffect = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rb_ratingbar_attitude, "field 'rbRatingbarAttitude'");
    target.rbRatingbarAttitude = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_ratingbar_value_attitude, "field 'tvRatingbarValueAttitude'");
    target.tvRatingbarValueAttitude = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_attitude_content, "field 'tvAttitudeContent'");
    target.tvAttitudeContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.rt_attitude, "field 'rtAttitude'");
    target.rtAttitude = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_attitude_not_available, "field 'tvAttitudeNotAvailable'");
    target.tvAttitudeNotAvailable = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_reply_rate_pre, "field 'tvReplyRatePre'");
    target.tvReplyRatePre = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_reply_rate, "field 'tvReplyRate'");
    target.tvReplyRate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_service_ensure_1, "field 'tvServiceEnsure1'");
    target.tvServiceEnsure1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_service_ensure_2, "field 'tvServiceEnsure2'");
    target.tvServiceEnsure2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_service_ensure_3, "field 'tvServiceEnsure3'");
    target.tvServiceEnsure3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_service_content, "field 'llServiceContent'");
    target.llServiceContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_service_content_layer, "field 'llServiceContentLayer'");
    target.llServiceContentLayer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_service_term, "field 'llServiceTerm'");
    target.llServiceTerm = (LinearLayout) view;
    // The layout id and the field name differ here. Keep them matched with the @InjectView on
    // gvServiceTerm when renaming either one.
    view = finder.findRequiredView(source, R.id.xgv_service_term, "field 'gvServiceTerm'");
    target.gvServiceTerm = (GridView) view;
    view = finder.findRequiredView(source, R.id.ll_service_comment, "field 'llServiceComment'");
    target.llServiceComment = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_service_comment_title, "field 'tvServiceCommentTitle'");
    target.tvServiceCommentTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.listview_service_comment, "field 'listServiceComment'");
    target.listServiceComment = (ListView) view;
    // This view is both stored and given a listener, so its description names the field and the
    // method. The listener stays attached to the view even after reset nulls tvCheckAllComment.
    view = finder.findRequiredView(source, R.id.tv_check_all_comment, "field 'tvCheckAllComment' and method 'onClick'");
    target.tvCheckAllComment = (TextView) view;
    // DebouncingOnClickListener suppresses rapid repeat clicks and calls doClick. doClick hands
    // the clicked view to the fragment's single onClick, which tells the targets apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_service_price, "field 'tvServicePrice'");
    target.tvServicePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_service_price_company, "field 'tvServicePriceCompany'");
    target.tvServicePriceCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_service_content_title, "field 'tvServiceContentTitle'");
    target.tvServiceContentTitle = (TextView) view;
    // viewPadding, and mDoctorInfoLayout below, are declared as plain View, so the found view is
    // stored without a cast.
    view = finder.findRequiredView(source, R.id.view_padding, "field 'viewPadding'");
    target.viewPadding = view;
    // The layout must use the app's VipScrollView class for this id, or the cast fails.
    view = finder.findRequiredView(source, R.id.sv_telconsultation_body, "field 'svTelconsultationBody'");
    target.svTelconsultationBody = (VipScrollView) view;
    view = finder.findRequiredView(source, R.id.iv_step, "field 'ivStep'");
    target.ivStep = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_step_content, "field 'llStepContent'");
    target.llStepContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_service_introduce_content, "field 'rlServiceIntroduceContent'");
    target.rlServiceIntroduceContent = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_service_tip_content, "field 'rlServiceTipContent'");
    target.rlServiceTipContent = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_step_title, "field 'tvStepTitle'");
    target.tvStepTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_service_introduce, "field 'tvServiceIntroduce'");
    target.tvServiceIntroduce = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_service_tip, "field 'tvServiceTip'");
    target.tvServiceTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_doctor_info, "field 'mDoctorInfoLayout'");
    target.mDoctorInfoLayout = view;
    // tv_pay_now has no field; it is looked up only to attach the click listener. That is why
    // reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_pay_now, "method 'onClick'");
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
   * Nulls every field set by inject so the fragment drops its references to the destroyed view
   * tree. Listeners attached in inject stay on the views themselves. The fragment must not read
   * these fields again until inject runs on a new view.
   */
  public static void reset(DoctorServiceDetailFragment target) {
    target.ivDoctorHead = null;
    target.ivSanjiaTag = null;
    target.rlDoctorIcon = null;
    target.tvDoctorName = null;
    target.tvDoctorFullGrade = null;
    target.tvDoctorEducateGrade = null;
    target.tvDoctorHospital = null;
    target.llDoctorInfo = null;
    target.tvVoteNum = null;
    target.llVoteNum = null;
    target.tvHelpNum = null;
    target.llHelpPatientNum = null;
    target.rbRatingbarEffect = null;
    target.tvRatingbarValue = null;
    target.tvEffectContent = null;
    target.rtEffect = null;
    target.tvEffectNotAvailable = null;
    target.llEffect = null;
    target.rbRatingbarAttitude = null;
    target.tvRatingbarValueAttitude = null;
    target.tvAttitudeContent = null;
    target.rtAttitude = null;
    target.tvAttitudeNotAvailable = null;
    target.tvReplyRatePre = null;
    target.tvReplyRate = null;
    target.tvServiceEnsure1 = null;
    target.tvServiceEnsure2 = null;
    target.tvServiceEnsure3 = null;
    target.llServiceContent = null;
    target.llServiceContentLayer = null;
    target.llServiceTerm = null;
    target.gvServiceTerm = null;
    target.llServiceComment = null;
    target.tvServiceCommentTitle = null;
    target.listServiceComment = null;
    target.tvCheckAllComment = null;
    target.tvServicePrice = null;
    target.tvServicePriceCompany = null;
    target.tvServiceContentTitle = null;
    target.viewPadding = null;
    target.svTelconsultationBody = null;
    target.ivStep = null;
    target.llStepContent = null;
    target.rlServiceIntroduceContent = null;
    target.rlServiceTipContent = null;
    target.tvStepTitle = null;
    target.tvServiceIntroduce = null;
    target.tvServiceTip = null;
    target.mDoctorInfoLayout = null;
  }
}
