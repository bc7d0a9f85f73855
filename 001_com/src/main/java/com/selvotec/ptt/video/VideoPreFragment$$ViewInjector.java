/*
 * Binds a VideoPreFragment's views from a source view. inject looks up six required views by id,
 * casts each into the matching fragment field, and gives the re-capture and use views debounced
 * click listeners that forward to the fragment's onClick. reset sets the same six fields back to
 * null.
 */
package com.selvotec.ptt.video;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.ptt.video.view.FullScreenVideoView;

public class VideoPreFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VideoPreFragment target, Object source) {
    View view;
    // findRequiredView uses the description string in its error when the id is absent, so a layout
    // missing any of these ids fails here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.video_view, "field 'videoView'");
    target.videoView = (FullScreenVideoView) view;
    view = finder.findRequiredView(source, R.id.play_btn, "field 'playBtn'");
    target.playBtn = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_re_capture, "field 'reCapture' and method 'onClick'");
    target.reCapture = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_use, "field 'tvUse' and method 'onClick'");
    target.tvUse = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    target.seekBar = (SeekBar) view;
    view = finder.findRequiredView(source, R.id.frame_first, "field 'frameFirst'");
    target.frameFirst = (ImageView) view;
  }

  public static void reset(VideoPreFragment target) {
    target.videoView = null;
    target.playBtn = null;
    target.reCapture = null;
    target.tvUse = null;
    target.seekBar = null;
    target.frameFirst = null;
  }
}
