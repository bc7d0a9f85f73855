/*
 * Binds the six views of a left-side voice row to the fields of a LeftVoiceFlowItem, and clears
 * them again. inject finds each id in source through the finder, which fails on a missing required
 * view, and casts the view. post_content becomes the RelativeLayout voiceLayout, the bubble whose
 * width LeftVoiceFlowItem sets from the clip length.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class LeftVoiceFlowItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LeftVoiceFlowItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_post_time, "field 'postTime'");
    target.postTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.id_icon_img, "field 'headerImg'");
    target.headerImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_voice_time, "field 'voiceTime'");
    target.voiceTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.post_content, "field 'voiceLayout'");
    target.voiceLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.icon_voice, "field 'iconVoice'");
    target.iconVoice = (ImageView) view;
  }

  /**
   * Nulls the same six fields that inject sets.
   */
  public static void reset(LeftVoiceFlowItem target) {
    target.postTime = null;
    target.headerImg = null;
    target.name = null;
    target.voiceTime = null;
    target.voiceLayout = null;
    target.iconVoice = null;
  }
}
