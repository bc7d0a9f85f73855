/*
 * Connects QuestionAnswerActivity's view fields to the views of its layout and attaches its click
 * handlers. inject walks a fixed list of ids, asks the Finder for each view inside source, casts
 * it to the field's declared type and stores it on target. Three views also get a debouncing click
 * listener that forwards to a target method. reset sets every field that inject assigns back to
 * null, so it only makes sense after inject and once the views are no longer needed.
 */
package com.selvotec.knowledge.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class QuestionAnswerActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids stops injection
   * with an exception whose message includes the quoted description, such as field 'tvShare'.
   * Lookups run in order, and a failure leaves every field after it unset. target is final because
   * the anonymous listeners below capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.knowledge.activity.QuestionAnswerActivity target, Object source) {
    View view;
    // btn_title_left, viewBottom and view_line4_comment are declared as plain View, so their
    // assignments need no cast. The other fields are cast to their concrete widget class, and a
    // view of another class in the layout throws ClassCastException at that line.
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btn_title_left'");
    target.btn_title_left = view;
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_favorite, "field 'tvFavorite'");
    target.tvFavorite = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.sc_parent_view, "field 'scParentView'");
    // The cast to ObservableScrollView matters because the activity later calls
    // setScrollViewListener on this view to show or hide the sticky doctor header.
    target.scParentView = (com.selvotec.knowledge.view.ObservableScrollView) view;
    view = finder.findRequiredView(source, R.id.ll_scrollview, "field 'll_scrollview'");
    target.ll_scrollview = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_article_time, "field 'tvArticleTime'");
    target.tvArticleTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doctor_info, "field 'tvDoctorInfo'");
    target.tvDoctorInfo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_read_num, "field 'tvReadNum'");
    target.tvReadNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_article_titile, "field 'tvArticalTitle'");
    target.tvArticalTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_audio_view, "field 'llAudioView'");
    target.llAudioView = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_artical_audio_explain, "field 'lvArticalAudioExplain'");
    target.lvArticalAudioExplain = (com.selvotec.android.view.XListView) view;
    view = finder.findRequiredView(source, R.id.tv_needpay_money, "field 'tvNeedpayMoney'");
    target.tvNeedpayMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_bottom_view, "field 'rlBottomView'");
    target.rlBottomView = (android.widget.RelativeLayout) view;
    // The description names both a field and a method because this one view is stored in
    // tvBtnGotoPay and also receives the pay click handler.
    view = finder.findRequiredView(source, R.id.tv_btn_goto_pay, "field 'tvBtnGotoPay' and method 'onViewClicked'");
    target.tvBtnGotoPay = (android.widget.TextView) view;
    // DebouncingOnClickListener forwards a click to doClick but drops further clicks that arrive
    // before it re-enables itself. A quick double tap on the pay button therefore starts only one
    // call to onViewClicked.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          // The clicked view is passed on because onViewClicked switches on its id.
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.viewBottom = view;
    view = finder.findRequiredView(source, R.id.ll_label, "field 'llLabel'");
    target.llLabel = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_more_article_tip, "field 'llMoreArticleTip'");
    target.llMoreArticleTip = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head_1, "field 'iv_doctor_head_1'");
    target.iv_doctor_head_1 = (com.selvotec.android.base.components.customimageview.RoundImageView) view;
    view = finder.findRequiredView(source, R.id.iv_sanjia_tag, "field 'iv_sanjia_tag'");
    target.iv_sanjia_tag = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_comment_status, "field 'llCommtentStatus'");
    target.llCommtentStatus = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_comment_status, "field 'tvCommetnStatus'");
    target.tvCommetnStatus = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_no_label, "field 'tvNoLabel'");
    target.tvNoLabel = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'");
    target.tvCommentCount = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.disease_vote_list, "field 'commentListTag'");
    // The layout id disease_vote_list is stored under the name commentListTag, so searching the
    // layout by the field name will not find it.
    target.commentListTag = (com.selvotec.biz.telorder.widget.TagFlowLayout) view;
    view = finder.findRequiredView(source, R.id.tv_comment_alter, "field 'tvCommentAlter'");
    target.tvCommentAlter = (android.widget.Button) view;
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_enter_all, "field 'tvEnterCommentAll'");
    target.tvEnterCommentAll = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_comment_container, "field 'llCommentContainer'");
    target.llCommentContainer = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.view_line4_comment, "field 'view_line4_comment'");
    target.view_line4_comment = view;
    view = finder.findRequiredView(source, R.id.ll_vote_root, "field 'llVoteRoot'");
    target.llVoteRoot = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_cotenum, "field 'tv_cotenum'");
    target.tv_cotenum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_praise, "field 'llParise'");
    target.llParise = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_to_send_warm, "field 'tvSendWarm'");
    target.tvSendWarm = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_article_abstract, "field 'llArticleAbstract'");
    target.llArticleAbstract = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_article_abstract, "field 'tvArticleAbstract'");
    target.tvArticleAbstract = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_seo_img, "field 'ivSeoImg'");
    target.ivSeoImg = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_other_article_tip, "field 'll_other_article_tip'");
    target.ll_other_article_tip = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_artical_audio_explain_other, "field 'lv_artical_audio_explain_other'");
    target.lv_artical_audio_explain_other = (com.selvotec.android.view.XListView) view;
    // ll_doctor_detail is both stored and clickable. Its handler takes no arguments, so the view
    // parameter of doClick is ignored.
    view = finder.findRequiredView(source, R.id.ll_doctor_detail, "field 'llDoctorDetail' and method 'headerToDoctorHome'");
    target.llDoctorDetail = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.headerToDoctorHome();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_doctor, "field 'tvDoctor'");
    target.tvDoctor = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'");
    target.tvHospital = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'iv_doctor_head'");
    target.iv_doctor_head = (com.selvotec.android.base.components.customimageview.RoundImageView) view;
    view = finder.findRequiredView(source, R.id.iv_sanjia, "field 'iv_sanjia'");
    target.iv_sanjia = (android.widget.ImageView) view;
    // ll_doctor_info has no field on the target, only a click listener, so the local view variable
    // is the only reference to it here.
    view = finder.findRequiredView(source, R.id.ll_doctor_info, "method 'gotoDoctorHome'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.gotoDoctorHome();
        }
      });
  }

  /**
   * Clears the same fields in the same order that inject assigns them. The click listeners
   * attached by inject stay on the views themselves and still hold target.
   */
  public static void reset(com.selvotec.knowledge.activity.QuestionAnswerActivity target) {
    target.btn_title_left = null;
    target.tvShare = null;
    target.tvFavorite = null;
    target.scParentView = null;
    target.ll_scrollview = null;
    target.tvArticleTime = null;
    target.tvDoctorInfo = null;
    target.tvReadNum = null;
    target.tvArticalTitle = null;
    target.llAudioView = null;
    target.lvArticalAudioExplain = null;
    target.tvNeedpayMoney = null;
    target.rlBottomView = null;
    target.tvBtnGotoPay = null;
    target.viewBottom = null;
    target.llLabel = null;
    target.llMoreArticleTip = null;
    target.iv_doctor_head_1 = null;
    target.iv_sanjia_tag = null;
    target.llCommtentStatus = null;
    target.tvCommetnStatus = null;
    target.tvNoLabel = null;
    target.tvCommentCount = null;
    target.commentListTag = null;
    target.tvCommentAlter = null;
    target.tvTip = null;
    target.tvEnterCommentAll = null;
    target.llCommentContainer = null;
    target.view_line4_comment = null;
    target.llVoteRoot = null;
    target.tv_cotenum = null;
    target.llParise = null;
    target.tvSendWarm = null;
    target.llArticleAbstract = null;
    target.tvArticleAbstract = null;
    target.ivSeoImg = null;
    target.ll_other_article_tip = null;
    target.lv_artical_audio_explain_other = null;
    target.llDoctorDetail = null;
    target.tvDoctor = null;
    target.tvHospital = null;
    target.iv_doctor_head = null;
    target.iv_sanjia = null;
  }
}
