/*
 * Binds eight views from the LocalVideoActivity layout to that activity's package-visible fields,
 * looking each up by resource id and casting it to the field's widget type. reset clears the same
 * eight fields.
 */
package com.selvotec.ptt.video;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.video.view.FullScreenVideoView;

public class LocalVideoActivity$$ViewInjector {
  /**
   * Each findRequiredView call throws when the id is absent from source, and its quoted
   * description names the field in that error. The casts fail if the layout declares a different
   * widget type under the id.
   */
  public static void inject(ButterKnife.Finder finder, com.selvotec.ptt.video.LocalVideoActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rl_preview, "field 'mRlPreview'");
    target.mRlPreview = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_thumbnail, "field 'mIvThumbnail'");
    target.mIvThumbnail = (ImageView) view;
  }

  /**
   * Nulls every field that inject filled, so the activity no longer holds view references after
   * unbinding.
   */
  public static void reset(com.selvotec.ptt.video.LocalVideoActivity target) {
    target.videoView = null;
    target.playBtn = null;
    target.playTime = null;
    target.totalTime = null;
    target.seekBar = null;
    target.mBottomLayout = null;
    target.mRlPreview = null;
    target.mIvThumbnail = null;
  }
}
