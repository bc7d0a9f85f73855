/*
 * Wires an InquiryItemView to its inflated layout. inject looks up each of the view's 19 bound ids
 * inside source through the ButterKnife Finder and stores the cast result in the matching field.
 * reset sets those same 19 fields back to null. inject therefore has to run after the layout
 * exists in source, and nothing should read the fields after reset.
 */
package com.selvotec.ptt.flow.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.flow.view.FlowChangeTextView;

public class InquiryItemView$$ViewInjector {
  /**
   * Every lookup is required, so a layout missing any of these ids makes findRequiredView throw,
   * with the quoted field name in its message. A view of the wrong class fails at the cast
   * instead.
   */
  public static void inject(ButterKnife.Finder finder, final InquiryItemView target, Object source) {
    View view;
    // The lookups run in field order, so the first id in this list that is missing is the one
    // reported.
    view = finder.findRequiredView(source, R.id.item_flow_time_tv, "field 'mTvPostTime'");
    target.mTvPostTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_flow_business_title, "field 'mTvPostBusinessTitle'");
    target.mTvPostBusinessTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_flow_business_content, "field 'mTvPostBusinessContent'");
    target.mTvPostBusinessContent = (FlowChangeTextView) view;
    view = finder.findRequiredView(source, R.id.item_flow_business_dashline, "field 'mViewDashLine'");
    // The dash line is stored as a plain View, so any widget type under that id is accepted.
    target.mViewDashLine = view;
    view = finder.findRequiredView(source, R.id.ll_flow_content, "field 'mFlowChangeContent'");
    target.mFlowChangeContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_link_to_content, "field 'mRlLinkContent'");
    target.mRlLinkContent = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_link_to_content, "field 'mLlLinkContent'");
    target.mLlLinkContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fl_evaluate, "field 'mFlowLayoutEvaluate'");
    target.mFlowLayoutEvaluate = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.rating_star_evaluate, "field 'mRatingBarEvalute'");
    target.mRatingBarEvalute = (RatingBar) view;
    view = finder.findRequiredView(source, R.id.ll_evaluate, "field 'mLlEvalute'");
    target.mLlEvalute = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_flow, "field 'mLlFlow'");
    target.mLlFlow = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_open_and_close, "field 'mTvOpenAndClose'");
    target.mTvOpenAndClose = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_set_privacy, "field 'mTvSecret'");
    target.mTvSecret = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_flow_long_evaluate, "field 'mTvLongEvaluate'");
    target.mTvLongEvaluate = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_flow_attachment, "field 'mAttachView'");
    // AttachmentView is in this same package, which is why it needs no import.
    target.mAttachView = (AttachmentView) view;
    view = finder.findRequiredView(source, R.id.ll_inner_content, "field 'mLlInnerContent'");
    target.mLlInnerContent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_service_price, "field 'mTvServicePrice'");
    target.mTvServicePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_flow_link_to_dash, "field 'mItemFlowLinkToDash'");
    target.mItemFlowLinkToDash = view;
    // Same required lookup and cast as above, done in one statement without the shared local.
    target.orderDetail = (TextView) finder.findRequiredView(source, R.id.look_order_detail, "field 'orderDetail'");
  }

  /**
   * Drops every reference that inject set, in the same order, so the target no longer holds the
   * inflated views. Listeners and text already applied to those views are left as they are.
   */
  public static void reset(InquiryItemView target) {
    target.mTvPostTime = null;
    target.mTvPostBusinessTitle = null;
    target.mTvPostBusinessContent = null;
    target.mViewDashLine = null;
    target.mFlowChangeContent = null;
    target.mRlLinkContent = null;
    target.mLlLinkContent = null;
    target.mFlowLayoutEvaluate = null;
    target.mRatingBarEvalute = null;
    target.mLlEvalute = null;
    target.mLlFlow = null;
    target.mTvOpenAndClose = null;
    target.mTvSecret = null;
    target.mTvLongEvaluate = null;
    target.mAttachView = null;
    target.mLlInnerContent = null;
    target.mTvServicePrice = null;
    target.mItemFlowLinkToDash = null;
    target.orderDetail = null;
  }
}
