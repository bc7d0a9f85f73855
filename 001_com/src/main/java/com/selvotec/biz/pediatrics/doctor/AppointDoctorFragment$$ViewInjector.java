/*
 * Binds the views of the AppointDoctorFragment layout to that fragment's fields, wires its click
 * handlers, and clears the fields again. inject looks up each id in source through the Finder,
 * casts the view to the field's declared type and stores it on target. For six ids, inject also
 * installs a DebouncingOnClickListener that forwards the click to target.OnClick, which switches
 * on the view id. reset nulls the same 21 fields, so inject must run again before any of them is
 * read after a reset.
 */
package com.selvotec.biz.pediatrics.doctor;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.view.XListView;
import com.selvotec.biz.yizhen.widget.MyTextViewGetLine;

public class AppointDoctorFragment$$ViewInjector {
  /**
   * findRequiredView throws instead of returning null when an id is missing from source, so every
   * field assigned here is non-null once inject returns. The description string names the field
   * and method for that error message.
   */
  public static void inject(ButterKnife.Finder finder, final AppointDoctorFragment target, Object source) {
    View view;
    // One local view is reused for every lookup. Each cast must match the widget type declared in
    // the layout, or a ClassCastException stops injection partway.
    view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'");
    target.tvCommentNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_comments, "field 'lvComments'");
    target.lvComments = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_detail, "field 'tvCommentDetail' and method 'OnClick'");
    target.tvCommentDetail = (TextView) view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runnable has run on the
    // main thread, so a quick double tap reaches OnClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_flex_tags, "field 'tvFlexTags' and method 'OnClick'");
    target.tvFlexTags = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_goodat, "field 'tvGoodat'");
    target.tvGoodat = (MyTextViewGetLine) view;
    view = finder.findRequiredView(source, R.id.tv_flex_goodat, "field 'tvFlexGoodat' and method 'OnClick'");
    target.tvFlexGoodat = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_order_disease, "field 'lvOrderDisease'");
    target.lvOrderDisease = (XListView) view;
    view = finder.findRequiredView(source, R.id.gridview_week, "field 'dayGridView'");
    target.dayGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.gridview_time, "field 'timeGridView'");
    target.timeGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");
    target.rlAddress = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_warmtip, "field 'tvWarmtip'");
    target.tvWarmtip = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_warm_tip, "field 'rlWarmTip'");
    target.rlWarmTip = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_latest_orderday, "field 'tvLatestOrderday'");
    target.tvLatestOrderday = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_evaluation, "field 'rlEvaluation'");
    target.rlEvaluation = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_other_comments, "field 'rlOtherComments' and method 'OnClick'");
    target.rlOtherComments = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_disease_progress, "field 'rlDiseaseProgress'");
    target.rlDiseaseProgress = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_other_communications, "field 'rlOtherCommunications' and method 'OnClick'");
    target.rlOtherCommunications = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.doctor_mean_score, "field 'doctorMeanScore'");
    target.doctorMeanScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.hot_or_recommend, "field 'imgHotOrRecommend'");
    target.imgHotOrRecommend = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_vote_num, "field 'tvVoteTitle'");
    target.tvVoteTitle = (TextView) view;
    // rl_doctor_info has no field, only a click handler, so nothing is stored on target and reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_doctor_info, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields inject assigned. The click listeners stay attached to the old views.
   * The fragment calls this from onDestroyView.
   */
  public static void reset(AppointDoctorFragment target) {
    target.tvCommentNum = null;
    target.lvComments = null;
    target.tvCommentDetail = null;
    target.tvFlexTags = null;
    target.tvGoodat = null;
    target.tvFlexGoodat = null;
    target.lvOrderDisease = null;
    target.dayGridView = null;
    target.timeGridView = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.tvWarmtip = null;
    target.rlWarmTip = null;
    target.tvLatestOrderday = null;
    target.rlEvaluation = null;
    target.rlOtherComments = null;
    target.rlDiseaseProgress = null;
    target.rlOtherCommunications = null;
    target.doctorMeanScore = null;
    target.imgHotOrRecommend = null;
    target.tvVoteTitle = null;
  }
}
