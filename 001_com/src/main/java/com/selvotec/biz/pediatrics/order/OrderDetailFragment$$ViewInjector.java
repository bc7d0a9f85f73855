/*
 * Binds the views of the OrderDetailFragment layout to the fragment's fields and sends their
 * clicks to its onClick. inject looks up each id in source through the ButterKnife Finder, casts
 * the view to the field's type and stores it on target. Ten of those views also get a debouncing
 * listener that forwards to target.onClick, so all button handling stays in one switch in the
 * fragment. reset nulls the twenty view fields again. inject must run before any field is read,
 * and reset runs after the views are gone.
 */
package com.selvotec.biz.pediatrics.order;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class OrderDetailFragment$$ViewInjector {
  /**
   * source is the root that the Finder searches, here the fragment's content view as passed to
   * ButterKnife.inject. findRequiredView fails with an error that quotes the third argument when
   * the id is absent, so a layout missing any of these ids stops injection at that lookup. target
   * is final so the anonymous listeners below can capture it.
   */
  public static void inject(final ButterKnife.Finder finder, final OrderDetailFragment target, Object source) {
    View view;
    // Each cast assumes the layout declares this id with the matching widget type. A different
    // type throws ClassCastException here rather than later in the fragment.
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'ivDoctorHead' and method 'onClick'");
    target.ivDoctorHead = (com.selvotec.android.base.components.customimageview.RoundImageView) view;
    // The listener goes on the view just found, before view is reassigned by the next lookup.
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // a double tap opens one screen, not two.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tvDoctorName'");
    target.tvDoctorName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_revison_tv_number, "field 'orderDetailRevisonTvNumber'");
    target.orderDetailRevisonTvNumber = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_revison_tv_price, "field 'orderDetailRevisonTvPrice'");
    target.orderDetailRevisonTvPrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_revison_tv_time, "field 'orderDetailRevisonTvTime'");
    target.orderDetailRevisonTvTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_revison_tv_address, "field 'orderDetailRevisonTvAddress'");
    target.orderDetailRevisonTvAddress = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_revison_tv_flow, "field 'orderDetailRevisonTvFlow'");
    target.orderDetailRevisonTvFlow = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_revision_tv_comment, "field 'orderDetailRevisionTvComment'");
    target.orderDetailRevisionTvComment = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_revision_comment, "field 'orderDetailRevisionComment'");
    target.orderDetailRevisionComment = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.order_detail_revison_ll_gopay, "field 'orderDetailRevisonLlGopay'");
    target.orderDetailRevisonLlGopay = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.order_detail_revison_rl_book_again, "field 'orderDetailBookAgain'");
    target.orderDetailBookAgain = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.order_detail_revison_ll_comment_bottom, "field 'orderDetailCommitComment'");
    target.orderDetailCommitComment = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.order_detail_revison_rl_cancel_book, "field 'orderDetailCancelBook'");
    target.orderDetailCancelBook = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.order_detail_revison_ll_share_bottom, "field 'orderDetailLlayoutShare'");
    target.orderDetailLlayoutShare = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.order_detail_revison_tv_share_bottom_tip, "field 'orderDetailShareTip'");
    target.orderDetailShareTip = (android.widget.TextView) view;
    // The share button both fills a field and gets a listener, as the doctor head, the arrow and
    // the ad text do.
    view = finder.findRequiredView(source, R.id.order_detail_revison_btn_share, "field 'orderDetailShareBtn' and method 'onClick'");
    target.orderDetailShareBtn = (android.widget.TextView) view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.arrow, "field 'arrow' and method 'onClick'");
    target.arrow = (android.widget.ImageView) view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.onClick(view);
      }
    });
    // The arrow and the ad text both reach onClick, which opens the same ad dialog for either id.
    view = finder.findRequiredView(source, R.id.biz_pediatrics_tv_ad, "field 'tvAd' and method 'onClick'");
    target.tvAd = (android.widget.TextView) view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.order_detail_revison_tv_comment_bottom_tip, "field 'tvCommentBottomTip'");
    target.tvCommentBottomTip = (android.widget.TextView) view;
    // The last six ids are looked up only to attach listeners. No field keeps them, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.patient_info_layout, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gopay, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel_order, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.order_detail_revison_tv_book_again, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.order_detail_revison_btn_comment_commit, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.order_detail_revison_tv_cancel_book, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Clears every field that inject assigned so the fragment does not hold on to destroyed views.
   * The click listeners stay on those views and go away with them. Code that reads these fields
   * after reset sees null.
   */
  public static void reset(OrderDetailFragment target) {
    target.tvPatientName = null;
    target.ivDoctorHead = null;
    target.tvDoctorName = null;
    target.orderDetailRevisonTvNumber = null;
    target.orderDetailRevisonTvPrice = null;
    target.orderDetailRevisonTvTime = null;
    target.orderDetailRevisonTvAddress = null;
    target.orderDetailRevisonTvFlow = null;
    target.orderDetailRevisionTvComment = null;
    target.orderDetailRevisionComment = null;
    target.orderDetailRevisonLlGopay = null;
    target.orderDetailBookAgain = null;
    target.orderDetailCommitComment = null;
    target.orderDetailCancelBook = null;
    target.orderDetailLlayoutShare = null;
    target.orderDetailShareTip = null;
    target.orderDetailShareBtn = null;
    target.arrow = null;
    target.tvAd = null;
    target.tvCommentBottomTip = null;
  }
}
