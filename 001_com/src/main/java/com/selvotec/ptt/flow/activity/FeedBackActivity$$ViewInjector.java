/*
 * Binds the five FeedBackActivity view fields to their layout views and clears them again: inject
 * looks up each view by resource id and casts it to the field's widget type, and reset nulls the
 * same five fields so the activity stops holding the views.
 */
package com.selvotec.ptt.flow.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class FeedBackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.flow.activity.FeedBackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_supply_data, "field 'supplyData'");
    target.supplyData = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.input_by_voice_icon, "field 'voiceIcon'");
    target.voiceIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'back'");
    target.back = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'send'");
    target.send = (android.widget.TextView) view;
    // The title id comes from the com.example.payui resource class rather than the app's own R.
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'title'");
    target.title = (android.widget.TextView) view;
  }

  public static void reset(com.selvotec.ptt.flow.activity.FeedBackActivity target) {
    target.supplyData = null;
    target.voiceIcon = null;
    target.back = null;
    target.send = null;
    target.title = null;
  }
}
