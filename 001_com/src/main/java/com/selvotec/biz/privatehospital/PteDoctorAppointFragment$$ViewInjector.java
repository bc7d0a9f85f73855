/*
 * Binds the doctor-appointment fragment's views to its fields and routes five of them to its
 * single onClick handler. inject looks up each view by id in the given source and casts it to the
 * field's type. For the clickable views, it adds a listener that forwards the tapped view to
 * target.onClick, where the view id decides the action. reset nulls every field that inject
 * assigned. The fragment must call inject before it touches any bound field, and calls reset when
 * its view is destroyed.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.base.components.horizontallistview.HorizontalListView;
import com.selvotec.android.view.XListView;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;

public class PteDoctorAppointFragment$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, so an id missing from the layout stops injection
   * with an error naming the field. Each cast assumes the view in the layout has the field's type;
   * if it does not, a ClassCastException is thrown. Fields are filled in the order written, so a
   * failure partway leaves the earlier fields set and the later ones untouched.
   */
  public static void inject(ButterKnife.Finder finder, final PteDoctorAppointFragment target, Object source) {
    View view;
    // The third argument is only text for the error message; mBtnLeft is kept as a plain View, so
    // any view type works for this id.
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click has
    // been handled, so a fast double tap does not run onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Fields without an onClick binding are found and cast in a single step, with no listener
    // attached.
    target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    // The same view object is kept in view so it can be both stored and given a listener.
    view = finder.findRequiredView(source, R.id.pte_fragment_docdetail, "field 'rlDoctorInfo' and method 'onClick'");
    target.rlDoctorInfo = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mImgvDoctorHead = (RoundImageView) finder.findRequiredView(source, R.id.iv_mydoctor_head, "field 'mImgvDoctorHead'");
    target.mTvDoctorName = (TextView) finder.findRequiredView(source, R.id.tv_mydoctor_name, "field 'mTvDoctorName'");
    target.mTvDoctorGrade = (TextView) finder.findRequiredView(source, R.id.tv_mydoctor_grade, "field 'mTvDoctorGrade'");
    // The search covers the whole source view, so if several views share this id, the first one
    // findViewById reaches is bound here.
    target.mTvDocGoodAtInfo = (TextView) finder.findRequiredView(source, R.id.expandable_text, "field 'mTvDocGoodAtInfo'");
    target.etvProfessionalContent = (BaseExpandableTextView) finder.findRequiredView(source, R.id.etv_professional_content, "field 'etvProfessionalContent'");
    target.llRegistNotice = (LinearLayout) finder.findRequiredView(source, R.id.ll_regist_notice, "field 'llRegistNotice'");
    target.llWorkplaceContent = (LinearLayout) finder.findRequiredView(source, R.id.ll_workplace_content, "field 'llWorkplaceContent'");
    // The listener is attached whatever the data says; onClick checks isClickable on this view
    // before acting.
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
    target.llPercent = (LinearLayout) finder.findRequiredView(source, R.id.ll_percent, "field 'llPercent'");
    target.llEffect = (LinearLayout) finder.findRequiredView(source, R.id.ll_effect, "field 'llEffect'");
    target.llAttitude = (LinearLayout) finder.findRequiredView(source, R.id.ll_attitude, "field 'llAttitude'");
    target.ratingBarEffect = (RatingBar) finder.findRequiredView(source, R.id.ratingbar_effect, "field 'ratingBarEffect'");
    target.tvCurativeEffectPer = (TextView) finder.findRequiredView(source, R.id.tv_curative_effect_per, "field 'tvCurativeEffectPer'");
    target.ratingBarAttitude = (RatingBar) finder.findRequiredView(source, R.id.ratingbar_attitude, "field 'ratingBarAttitude'");
    target.tvMannerEffectPer = (TextView) finder.findRequiredView(source, R.id.tv_manner_effect_per, "field 'tvMannerEffectPer'");
    target.tvRegistNotice = (TextView) finder.findRequiredView(source, R.id.tv_regist_notice, "field 'tvRegistNotice'");
    target.tvDiagnoseNotice = (TextView) finder.findRequiredView(source, R.id.tv_diagnose_notice, "field 'tvDiagnoseNotice'");
    target.llDiagnoseNoticeList = (LinearLayout) finder.findRequiredView(source, R.id.ll_diagnose_notice_list, "field 'llDiagnoseNoticeList'");
    target.tvWarmNotice = (TextView) finder.findRequiredView(source, R.id.tv_warm_notice, "field 'tvWarmNotice'");
    target.llWarmNoticeList = (LinearLayout) finder.findRequiredView(source, R.id.ll_warm_notice_list, "field 'llWarmNoticeList'");
    target.flowLayout = (FlowLayout) finder.findRequiredView(source, R.id.flow_layout, "field 'flowLayout'");
    target.llGoodat = (LinearLayout) finder.findRequiredView(source, R.id.ll_doc_goodat, "field 'llGoodat'");
    target.hlvHos = (HorizontalListView) finder.findRequiredView(source, R.id.hlv_private_hos_list, "field 'hlvHos'");
    target.xlvComment = (XListView) finder.findRequiredView(source, R.id.xlv_private_hos_comment, "field 'xlvComment'");
    // A tap here asks the fragment's onClick for the next comment page.
    view = finder.findRequiredView(source, R.id.tv_more_comment, "field 'tvMoreComment' and method 'onClick'");
    target.tvMoreComment = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    target.llCommentContent = (LinearLayout) finder.findRequiredView(source, R.id.ll_comment_content, "field 'llCommentContent'");
    target.llNoDataLayout = (LinearLayout) finder.findRequiredView(source, R.id.ll_comment_content_none, "field 'llNoDataLayout'");
    target.llChoosePosition = (LinearLayout) finder.findRequiredView(source, R.id.ll_choose_position, "field 'llChoosePosition'");
    target.lvDiagnosisPlaces = (XListView) finder.findRequiredView(source, R.id.lv_position_list, "field 'lvDiagnosisPlaces'");
    target.ll_treatment = (LinearLayout) finder.findRequiredView(source, R.id.ll_treatment, "field 'll_treatment'");
    target.tv_content = (TextView) finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.lv_treatment_list = (XListView) finder.findRequiredView(source, R.id.lv_treatment_list, "field 'lv_treatment_list'");
    target.tvNoSource = (TextView) finder.findRequiredView(source, R.id.tv_no_source, "field 'tvNoSource'");
    target.mGvPublicFundPromises = (XGridView) finder.findRequiredView(source, R.id.gv_public_fund_promises, "field 'mGvPublicFundPromises'");
    // A tap here opens the promise popup through the fragment's onClick, the same popup that an
    // item tap in mGvPublicFundPromises opens.
    view = finder.findRequiredView(source, R.id.rl_public_fund, "field 'mRlPublicFund' and method 'onClick'");
    target.mRlPublicFund = (RelativeLayout) view;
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
   * Breaks the fragment's hold on the destroyed view tree; the click listeners stay on the views
   * themselves.
   */
  public static void reset(PteDoctorAppointFragment target) {
    target.mBtnLeft = null;
    target.mTvTitle = null;
    target.rlDoctorInfo = null;
    target.mImgvDoctorHead = null;
    target.mTvDoctorName = null;
    target.mTvDoctorGrade = null;
    target.mTvDocGoodAtInfo = null;
    target.etvProfessionalContent = null;
    target.llRegistNotice = null;
    target.llWorkplaceContent = null;
    target.llVotesModule = null;
    target.llPercent = null;
    target.llEffect = null;
    target.llAttitude = null;
    target.ratingBarEffect = null;
    target.tvCurativeEffectPer = null;
    target.ratingBarAttitude = null;
    target.tvMannerEffectPer = null;
    target.tvRegistNotice = null;
    target.tvDiagnoseNotice = null;
    target.llDiagnoseNoticeList = null;
    target.tvWarmNotice = null;
    target.llWarmNoticeList = null;
    target.flowLayout = null;
    target.llGoodat = null;
    target.hlvHos = null;
    target.xlvComment = null;
    target.tvMoreComment = null;
    target.llCommentContent = null;
    target.llNoDataLayout = null;
    target.llChoosePosition = null;
    target.lvDiagnosisPlaces = null;
    target.ll_treatment = null;
    target.tv_content = null;
    target.lv_treatment_list = null;
    target.tvNoSource = null;
    target.mGvPublicFundPromises = null;
    target.mRlPublicFund = null;
  }
}
