/*
 * Binds SoundItemView's eight views by id from a source: the time text, doctor avatar, play icon,
 * width bar, voice and private layouts, duration text and comment text. reset nulls all eight.
 * SoundItemView's initData and listeners use these fields, so inject must run first.
 */
package com.selvotec.ptt.flow.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.present.view.CircleImageView;

public class SoundItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.flow.item.SoundItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_flow_time_tv, "field 'mItemFlowTimeTv'");
    target.mItemFlowTimeTv = (TextView) view;
    // The avatar is cast to CircleImageView and the two layouts to LinearLayout. A layout whose
    // ids point at other widget types would fail at these casts.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.iv_voice_play, "field 'mIvVoicePlay'");
    target.mIvVoicePlay = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_voice_width, "field 'mTvVoiceWidth'");
    target.mTvVoiceWidth = (TextView) view;
    view = finder.findRequiredView(source, R.id.id_voice_layout, "field 'mIdVoiceLayout'");
    target.mIdVoiceLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_voice_time, "field 'mTvVoiceTime'");
    target.mTvVoiceTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.id_voice_private_layout, "field 'mIdVoicePrivateLayout'");
    target.mIdVoicePrivateLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_notification_content, "field 'mTvNotificationContent'");
    target.mTvNotificationContent = (TextView) view;
  }

  /**
   * Clearing the fields drops this object's references to the inflated views.
   */
  public static void reset(com.selvotec.ptt.flow.item.SoundItemView target) {
    target.mItemFlowTimeTv = null;
    target.mIvIcon = null;
    target.mIvVoicePlay = null;
    target.mTvVoiceWidth = null;
    target.mIdVoiceLayout = null;
    target.mTvVoiceTime = null;
    target.mIdVoicePrivateLayout = null;
    target.mTvNotificationContent = null;
  }
}
