/*
 * Binds MultiFlowActivity's view fields to views looked up in a layout source, and attaches click
 * handlers that call back into the activity. inject needs the layout to exist already, because
 * every lookup is required. reset undoes only the field assignments, and neither method keeps any
 * state of its own: everything is written onto the target.
 */
package com.selvotec.android.flow.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.flow.dialog.FloatLayout;
import com.selvotec.android.flow.view.HeightObserveLinearLayout;

public class MultiFlowActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails when its id is not found, and each cast fails if the view has
   * another type, so injection stops partway in either case. Fields assigned before the failure
   * keep their values.
   */
  public static void inject(ButterKnife.Finder finder, final MultiFlowActivity target, Object source) {
    View view;
    // This view is looked up by numeric id. The description string only labels the field in the
    // failure message.
    view = finder.findRequiredView(source, 2131299329, "field 'llContainer'");
    target.llContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_baseinfo_layout, "field 'rlBaseInfoLayout'");
    target.rlBaseInfoLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_baseinfo_title, "field 'tvBaseInfoTitle'");
    target.tvBaseInfoTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_arrow_baseinfo, "field 'tvArrowBaseInfo' and method 'onBaseInfoClick'");
    target.tvArrowBaseInfo = (TextView) view;
    // Both arrow views call onBaseInfoClick, so tapping either one flips the same expanded state.
    // The debouncing listener drops rapid repeat taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBaseInfoClick();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_arrow_baseinfo, "field 'ivArrowBaseInfo' and method 'onBaseInfoClick'");
    target.ivArrowBaseInfo = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBaseInfoClick();
        }
      });
    target.llBaseInfo = (LinearLayout) finder.findRequiredView(source, R.id.ll_base_info, "field 'llBaseInfo'");
    view = finder.findRequiredView(source, R.id.tv_notice_text, "field 'tvNoticeText' and method 'onViewClicked'");
    target.tvNoticeText = (TextView) view;
    // Only this handler passes on the clicked view, because onViewClicked switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // No click handler is needed here, so the found view is cast and assigned directly.
    target.tvNoticeNum = (TextView) finder.findRequiredView(source, R.id.tv_notice_num, "field 'tvNoticeNum'");
    view = finder.findRequiredView(source, R.id.rl_notice_view, "field 'rlNoticeView'");
    target.rlNoticeView = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rv_group_view, "field 'rvGroupView'");
    target.rvGroupView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ll_float_layout, "field 'llFloatLayout'");
    target.llFloatLayout = (FloatLayout) view;
    view = finder.findRequiredView(source, 2131301357, "field 'rlContainer'");
    target.rlContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = (HeightObserveLinearLayout) view;
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = (View) view;
  }

  /**
   * Clears all fourteen fields that inject assigns. The click listeners stay attached to the
   * views, and reset does not touch them.
   */
  public static void reset(MultiFlowActivity target) {
    target.llContainer = null;
    target.rlBaseInfoLayout = null;
    target.tvBaseInfoTitle = null;
    target.tvArrowBaseInfo = null;
    target.ivArrowBaseInfo = null;
    target.llBaseInfo = null;
    target.tvNoticeText = null;
    target.tvNoticeNum = null;
    target.rlNoticeView = null;
    target.rvGroupView = null;
    target.llFloatLayout = null;
    target.rlContainer = null;
    target.llRoot = null;
    target.viewLine = null;
  }
}
