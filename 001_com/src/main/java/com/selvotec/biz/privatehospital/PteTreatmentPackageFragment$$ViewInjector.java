/*
 * Binds the fragment's layout views to its fields by resource id and connects its clickable views
 * to the fragment's single onClick handler. inject runs once the content view exists. It casts
 * each found view to the field's declared type, so the view at each id must be of that class or
 * the cast throws ClassCastException. reset undoes inject at teardown by clearing the same fields.
 * The two methods must stay in step: any field bound in inject also needs clearing in reset.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;

public class PteTreatmentPackageFragment$$ViewInjector {
  /**
   * source is the root view handed to ButterKnife.inject, and finder looks each id up under it.
   * findRequiredView throws an exception naming the quoted field when an id is absent, so every id
   * listed here must exist in the fragment's layout, because no binding in this method is
   * optional.
   */
  public static void inject(ButterKnife.Finder finder, final PteTreatmentPackageFragment target, Object source) {
    // One local holds each looked-up view in turn and is reassigned before every cast and listener
    // registration, so each listener attaches to the view found just above it.
    View view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = view;
    // The debouncing wrapper drops a click that arrives before the previous one has been
    // processed, so a quick double tap does not run onClick twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Four views share this forwarding: the back button, the doctor header, the public fund
          // row and the appointment button. The fragment's onClick tells them apart by view id, so
          // a clickable view added here also needs a matching case there.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131304107, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.pte_fragment_docdetail, "field 'rlDoctorInfo' and method 'onClick'");
    target.rlDoctorInfo = (RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_mydoctor_head, "field 'mImgvDoctorHead'");
    target.mImgvDoctorHead = (RoundImageView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_name, "field 'mTvDoctorName'");
    target.mTvDoctorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_grade, "field 'mTvDoctorGrade'");
    target.mTvDoctorGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.expandable_text, "field 'mTvDocGoodAtInfo'");
    target.mTvDocGoodAtInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.etv_professional_content, "field 'etvProfessionalContent'");
    target.etvProfessionalContent = (BaseExpandableTextView) view;
    view = finder.findRequiredView(source, R.id.ll_workplace_content, "field 'llWorkplaceContent'");
    target.llWorkplaceContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_votes_module, "field 'llVotesModule'");
    target.llVotesModule = (LinearLayout) view;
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
    view = finder.findRequiredView(source, R.id.ll_doc_goodat, "field 'llGoodat'");
    target.llGoodat = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_treatment, "field 'll_treatment'");
    target.ll_treatment = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_package_content_list, "field 'll_package_content_list'");
    target.ll_package_content_list = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.gv_public_fund_promises, "field 'mGvPublicFundPromises'");
    target.mGvPublicFundPromises = (XGridView) view;
    view = finder.findRequiredView(source, R.id.rl_public_fund, "field 'mRlPublicFund' and method 'onClick'");
    target.mRlPublicFund = (RelativeLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Kept as a plain View with no cast, since the fragment only toggles its visibility.
    view = finder.findRequiredView(source, R.id.view_5dp, "field 'view_5dp'");
    target.view_5dp = view;
    view = finder.findRequiredView(source, R.id.ll_advantage, "field 'll_advantage'");
    target.ll_advantage = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_diagnose_advantage, "field 'll_diagnose_advantage'");
    target.ll_diagnose_advantage = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_notice, "field 'll_notice'");
    target.ll_notice = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_notice_content, "field 'll_notice_content'");
    target.ll_notice_content = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_treatment_package_name, "field 'tv_treatment_package_name'");
    target.tv_treatment_package_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_service_price, "field 'tv_service_price'");
    target.tv_service_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tv_original_price'");
    target.tv_original_price = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_public_benefit_and_money, "field 'tv_public_benefit_and_money'");
    target.tv_public_benefit_and_money = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_orgPrice, "field 'tv_orgPrice'");
    target.tv_orgPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_salePrice, "field 'tv_salePrice'");
    target.tv_salePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_goto_appoint, "field 'tv_goto_appoint' and method 'onClick'");
    target.tv_goto_appoint = (TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // No listener is attached here; the fragment sets this row's click handler itself once
    // hospital data arrives.
    view = finder.findRequiredView(source, R.id.rl_goto_place, "field 'rl_goto_place'");
    target.rl_goto_place = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_tag_renzheng, "field 'iv_tag_renzheng'");
    target.iv_tag_renzheng = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_place_name, "field 'tv_place_name'");
    target.tv_place_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_place_desc, "field 'tv_place_desc'");
    target.tv_place_desc = (TextView) view;
  }

  /**
   * Called from the fragment's onDestroyView through ButterKnife.reset. Clearing each field lets
   * the old view tree be collected while the fragment instance lives on. After this, any call on
   * one of these fields throws NullPointerException until inject runs again.
   */
  public static void reset(PteTreatmentPackageFragment target) {
    target.mBtnLeft = null;
    target.mTvTitle = null;
    target.rlDoctorInfo = null;
    target.mImgvDoctorHead = null;
    target.mTvDoctorName = null;
    target.mTvDoctorGrade = null;
    target.mTvDocGoodAtInfo = null;
    target.etvProfessionalContent = null;
    target.llWorkplaceContent = null;
    target.llVotesModule = null;
    target.llPercent = null;
    target.llEffect = null;
    target.llAttitude = null;
    target.ratingBarEffect = null;
    target.tvCurativeEffectPer = null;
    target.ratingBarAttitude = null;
    target.tvMannerEffectPer = null;
    target.llGoodat = null;
    target.ll_treatment = null;
    target.ll_package_content_list = null;
    target.mGvPublicFundPromises = null;
    target.mRlPublicFund = null;
    target.view_5dp = null;
    target.ll_advantage = null;
    target.ll_diagnose_advantage = null;
    target.ll_notice = null;
    target.ll_notice_content = null;
    target.tv_treatment_package_name = null;
    target.tv_service_price = null;
    target.tv_original_price = null;
    target.tv_public_benefit_and_money = null;
    target.tv_orgPrice = null;
    target.tv_salePrice = null;
    target.tv_goto_appoint = null;
    target.rl_goto_place = null;
    target.iv_tag_renzheng = null;
    target.tv_place_name = null;
    target.tv_place_desc = null;
  }
}
