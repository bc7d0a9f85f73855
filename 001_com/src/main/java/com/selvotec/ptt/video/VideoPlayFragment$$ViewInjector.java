/*
 * Binds the seven views that VideoPlayFragment uses to its package-visible fields, and clears them
 * again. inject looks up each view by id in the given source through ButterKnife's Finder and
 * casts it to the field's type. reset sets the same seven fields to null.
 */
package com.selvotec.ptt.video;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.video.view.FullScreenVideoView;

public class VideoPlayFragment$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing, and the quoted field description goes into its
   * message. A view of a different type fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final VideoPlayFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = (FullScreenVideoView) view;
    view = finder.findRequiredView(source, R.id.play_btn, "field 'playBtn'");
    target.playBtn = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.ptt_video_play_time, "field 'playTime'");
    target.playTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.ptt_video_total_time, "field 'totalTime'");
    target.totalTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    target.seekBar = (SeekBar) view;
    view = finder.findRequiredView(source, R.id.iv_video_play, "field 'mIvVideoPlay'");
    target.mIvVideoPlay = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = (LinearLayout) view;
  }

  /**
   * Drops every reference that inject set, so the fragment no longer holds its views.
   */
  public static void reset(VideoPlayFragment target) {
    target.videoView = null;
    target.playBtn = null;
    target.playTime = null;
    target.totalTime = null;
    target.seekBar = null;
    target.mIvVideoPlay = null;
    target.mBottomLayout = null;
  }
}
