/*
 * Binds the capture fragment's views from its inflated layout and wires their clicks. inject looks
 * up nine views by id and stores each in the matching field of the target. For six of them it also
 * installs a debouncing listener that forwards the tap to the target's single onClick, which
 * switches on the view id. reset clears the same nine fields, and the fragment reaches both
 * methods through ButterKnife.inject in init and ButterKnife.reset in onDestroyView.
 */
package com.selvotec.ptt.video;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class VideoCaptureFragment$$ViewInjector {
  /**
   * findRequiredView fails with the given description when the id is absent from source, so a
   * missing layout view fails here at binding rather than later as a null field. The cast after
   * each lookup fails if the layout uses a different widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.video.VideoCaptureFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sfv_preview, "field 'mSfvPreview'");
    target.mSfvPreview = (android.view.SurfaceView) view;
    view = finder.findRequiredView(source, R.id.iv_video_flash, "field 'mIvVideoFlash' and method 'onClick'");
    target.mIvVideoFlash = (android.widget.ImageView) view;
    // The debouncing listener filters rapid repeat taps, then hands the tapped view to onClick,
    // which dispatches on its id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_video_shot_turn, "field 'mIvVideoShotTurn' and method 'onClick'");
    target.mIvVideoShotTurn = (android.widget.ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The chronometer and TimerView get no listener, so they are bound as fields only.
    target.mCtrTimer = (android.widget.Chronometer) finder.findRequiredView(source, R.id.ctr_timer, "field 'mCtrTimer'");
    view = finder.findRequiredView(source, R.id.iv_video_status_on, "field 'mIvVideoStatusOn' and method 'onClick'");
    target.mIvVideoStatusOn = (android.widget.ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mTimerView = (com.selvotec.ptt.video.view.TimerView) finder.findRequiredView(source, R.id.timer_view, "field 'mTimerView'");
    view = finder.findRequiredView(source, R.id.tv_video_cancel, "field 'mTvVideoCancel' and method 'onClick'");
    target.mTvVideoCancel = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_video_begin_end, "field 'mTvVideoBeginEnd' and method 'onClick'");
    target.mTvVideoBeginEnd = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_video_list, "field 'mTvVideoList' and method 'onClick'");
    target.mTvVideoList = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field inject set, so the fragment keeps no references to views from a destroyed
   * layout.
   */
  public static void reset(com.selvotec.ptt.video.VideoCaptureFragment target) {
    target.mSfvPreview = null;
    target.mIvVideoFlash = null;
    target.mIvVideoShotTurn = null;
    target.mCtrTimer = null;
    target.mIvVideoStatusOn = null;
    target.mTimerView = null;
    target.mTvVideoCancel = null;
    target.mTvVideoBeginEnd = null;
    target.mTvVideoList = null;
  }
}
