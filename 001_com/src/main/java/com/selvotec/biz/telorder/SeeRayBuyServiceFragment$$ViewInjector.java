/*
 * Binds each view in SeeRayBuyServiceFragment's layout to the fragment field of the same role, and
 * routes clicks on nine of those views to the fragment. inject looks up every view by resource id
 * in source through the ButterKnife Finder, casts it to the field's type and assigns it on target.
 * Views that carry a click binding get a DebouncingOnClickListener that forwards to
 * target.IvOnClick. reset nulls the same 36 fields that inject assigned, so the two are used as a
 * pair: inject once the layout exists, reset when those views are dropped.
 */
package com.selvotec.biz.telorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.yizhen.widget.MyTextViewGetLine;

/**
 * Holds no state of its own; both methods are static and act only on the target passed in.
 */
public class SeeRayBuyServiceFragment$$ViewInjector {
  /**
   * source is what the Finder searches (the fragment passes its inflated content view). One local
   * view is reused for every lookup, so each cast must follow its own findRequiredView call before
   * view is overwritten.
   */
  public static void inject(ButterKnife.Finder finder, final SeeRayBuyServiceFragment target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is not in source, and the quoted
    // description names the field or method that needed it. Each cast below likewise fails if the
    // layout's view is of another type.
    view = finder.findRequiredView(source, R.id.iv_mydoctor_head, "field 'mIvDocHeader'");
    target.mIvDocHeader = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_sanjia_service_tag, "field 'mIvSanjiaTag'");
    target.mIvSanjiaTag = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_name, "field 'mTvDocName'");
    target.mTvDocName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_grade, "field 'mTvDocGrade'");
    target.mTvDocGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_hospital_info, "field 'mTvHospital'");
    target.mTvHospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_vote_module_head, "field 'll_vote_module_head'");
    target.ll_vote_module_head = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_vote_cnt, "field 'tv_vote_cnt'");
    target.tv_vote_cnt = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_already_servicePatientNumber, "field 'll_already_servicePatientNumber'");
    target.ll_already_servicePatientNumber = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_servicePatientNumber, "field 'tv_servicePatientNumber'");
    target.tv_servicePatientNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_effect_value, "field 'tv_effect_value'");
    target.tv_effect_value = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_ratingbar_effect, "field 'rb_ratingbar_effect'");
    target.rb_ratingbar_effect = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_attitude_value, "field 'tv_attitude_value'");
    target.tv_attitude_value = (TextView) view;
    view = finder.findRequiredView(source, R.id.rb_ratingbar_attitude, "field 'rb_ratingbar_attitude'");
    target.rb_ratingbar_attitude = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_certification, "field 'mTvCertification'");
    target.mTvCertification = (TextView) view;
    // This view is both stored in a field and given a click handler, as the description string
    // says; the listener is attached right after the field is set.
    view = finder.findRequiredView(source, R.id.tv_add_attention, "field 'mTvAttention' and method 'IvOnClick'");
    target.mTvAttention = (TextView) view;
    // target is declared final so the anonymous listener can capture it; each listener keeps the
    // fragment reachable from the view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener calls doClick only for a click it does not discard as a rapid
        // repeat, so double taps on these views do not run IvOnClick twice in a row.
        @Override public void doClick(
          android.view.View p0
        ) {
          // Every click binding funnels into the single IvOnClick, which switches on the view id,
          // so a new clickable id also needs a case there.
          target.IvOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_price_vip_order, "field 'mLayoutPrice'");
    target.mLayoutPrice = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.doctor_intro, "field 'mDoctorIntro'");
    // MyTextViewGetLine is the project's own TextView type; the layout must declare this id with
    // that class or the cast fails.
    target.mDoctorIntro = (MyTextViewGetLine) view;
    // Expand toggle for the intro text; the fragment handles it in the same case as the intro
    // layout below.
    view = finder.findRequiredView(source, R.id.doctor_intro_zhankaishouqi, "field 'mDctorIntroZk' and method 'IvOnClick'");
    target.mDctorIntroZk = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.IvOnClick(p0);
        }
      });
    // The whole intro block is clickable too, so a tap anywhere in it toggles the same text as the
    // icon above.
    view = finder.findRequiredView(source, R.id.doctor_intro_rl, "field 'mLayoutDocIntro' and method 'IvOnClick'");
    target.mLayoutDocIntro = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.IvOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.doctor_goodat, "field 'mDocGoodAt'");
    target.mDocGoodAt = (MyTextViewGetLine) view;
    // Expand toggle for the second expandable text, paired with the layout bound next.
    view = finder.findRequiredView(source, R.id.doctor_shanchang_zhankaishouqi, "field 'mDocGoodAtZk' and method 'IvOnClick'");
    target.mDocGoodAtZk = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.IvOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.doctor_goodat_rl, "field 'mLayoutGoodAt' and method 'IvOnClick'");
    target.mLayoutGoodAt = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.IvOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_service_price, "field 'mTvServicePrice'");
    target.mTvServicePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_service_time, "field 'mTvServiceTime'");
    target.mTvServiceTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_readray_describe, "field 'mTvReadRayDescribe'");
    target.mTvReadRayDescribe = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_readray_remark, "field 'mTvReadRayRemark'");
    target.mTvReadRayRemark = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_evaluation, "field 'mLayoutEvaluation'");
    target.mLayoutEvaluation = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_evaluation_cnt, "field 'mTvEvaluationCnt'");
    target.mTvEvaluationCnt = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_evaluation_content, "field 'mLayoutEvalContent'");
    target.mLayoutEvalContent = (LinearLayout) view;
    // Opens the full evaluation list; the fragment shows it only when there are more than five
    // evaluations.
    view = finder.findRequiredView(source, R.id.tv_look_all_evaluation, "field 'mTvAllEvaluation' and method 'IvOnClick'");
    target.mTvAllEvaluation = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.IvOnClick(p0);
        }
      });
    // The purchase button; its click leads either to login or to the purchase screen.
    view = finder.findRequiredView(source, R.id.tv_quick_readray, "field 'mTvQuickReadRay' and method 'IvOnClick'");
    target.mTvQuickReadRay = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.IvOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buy_tv_price, "field 'mBuyTvPrice'");
    target.mBuyTvPrice = (TextView) view;
    // Tapping this layout opens the fragment's popup, which is anchored to this same view.
    view = finder.findRequiredView(source, R.id.rl_explain, "field 'rl_explain' and method 'IvOnClick'");
    target.rl_explain = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.IvOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buy_tv_time, "field 'mBuyTvTime'");
    target.mBuyTvTime = (TextView) view;
    // Only a click handler is bound here, with no field, so nothing keeps this view and reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_service_price, "method 'IvOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.IvOnClick(p0);
        }
      });
  }

  /**
   * Nulls the fields in the same order inject set them. The click listeners stay attached to their
   * views and still hold target, so the views themselves must also be let go for the fragment to
   * be released.
   */
  public static void reset(SeeRayBuyServiceFragment target) {
    target.mIvDocHeader = null;
    target.mIvSanjiaTag = null;
    target.mTvDocName = null;
    target.mTvDocGrade = null;
    target.mTvHospital = null;
    target.ll_vote_module_head = null;
    target.tv_vote_cnt = null;
    target.ll_already_servicePatientNumber = null;
    target.tv_servicePatientNumber = null;
    target.tv_effect_value = null;
    target.rb_ratingbar_effect = null;
    target.tv_attitude_value = null;
    target.rb_ratingbar_attitude = null;
    target.mTvPrice = null;
    target.mTvTime = null;
    target.mTvCertification = null;
    target.mTvAttention = null;
    target.mLayoutPrice = null;
    target.mDoctorIntro = null;
    target.mDctorIntroZk = null;
    target.mLayoutDocIntro = null;
    target.mDocGoodAt = null;
    target.mDocGoodAtZk = null;
    target.mLayoutGoodAt = null;
    target.mTvServicePrice = null;
    target.mTvServiceTime = null;
    target.mTvReadRayDescribe = null;
    target.mTvReadRayRemark = null;
    target.mLayoutEvaluation = null;
    target.mTvEvaluationCnt = null;
    target.mLayoutEvalContent = null;
    target.mTvAllEvaluation = null;
    target.mTvQuickReadRay = null;
    target.mBuyTvPrice = null;
    target.rl_explain = null;
    target.mBuyTvTime = null;
  }
}
