/*
 * Binds TXVideoActivity's three view fields to views found by id in the given source, casting each
 * one to its field's type. The quoted field name is passed along for the lookup's error message.
 * reset sets the same three fields back to null.
 */
package com.selvotec.ptt.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.libs.txcloud.superplayer.view.SuperVideoPlayer;

public class TXVideoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TXVideoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_player, "field 'superVideoPlayer'");
    target.superVideoPlayer = (SuperVideoPlayer) view;
    view = finder.findRequiredView(source, R.id.rl_preview, "field 'rlPreview'");
    target.rlPreview = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_thumbnail, "field 'ivThumbnail'");
    target.ivThumbnail = (ImageView) view;
  }

  /**
   * Clears only the fields that inject set.
   */
  public static void reset(TXVideoActivity target) {
    target.superVideoPlayer = null;
    target.rlPreview = null;
    target.ivThumbnail = null;
  }
}
