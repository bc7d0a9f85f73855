/*
 * Binds the voice dialog's four views by id and wires three of them to its click handlers. The
 * play layout goes to onPlay, the cancel text to onCance and the send text to onSend. The image
 * view is bound without a listener. Each listener is a DebouncingOnClickListener, which suppresses
 * rapid repeat clicks.
 */
package com.selvotec.prehospital.drgroup.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class VoiceShowDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VoiceShowDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pre_dialog_voice_play, "field 'pre_dialog_voice_play' and method 'onPlay'");
    target.pre_dialog_voice_play = (LinearLayout) view;
    // The anonymous listener captures the final target, so the click always runs on the dialog
    // passed to inject.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onPlay(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pre_dialog_voice_play_iv, "field 'pre_dialog_voice_play_iv'");
    target.pre_dialog_voice_play_iv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.pre_dialog_voice_cancel, "field 'pre_dialog_voice_cancel' and method 'onCance'");
    target.pre_dialog_voice_cancel = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCance(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pre_dialog_voice_send, "field 'pre_dialog_voice_send' and method 'onSend'");
    target.pre_dialog_voice_send = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSend(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners set in inject stay attached to the views.
   */
  public static void reset(VoiceShowDialog target) {
    target.pre_dialog_voice_play = null;
    target.pre_dialog_voice_play_iv = null;
    target.pre_dialog_voice_cancel = null;
    target.pre_dialog_voice_send = null;
  }
}
