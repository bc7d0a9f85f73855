/*
 * Binds TingZhenDetailActivity's back button, title and right-hand button to the action bar views
 * by id, and nulls those fields on reset.
 */
package com.selvotec.ptt.consulting.hospitaltingzhen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class TingZhenDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TingZhenDetailActivity target, Object source) {
    View view;
    // Each lookup is required: a layout without the id fails here, with the field name in the
    // message.
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'back'");
    target.back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'buttonRight'");
    target.buttonRight = (TextView) view;
  }

  public static void reset(TingZhenDetailActivity target) {
    target.back = null;
    target.title = null;
    target.buttonRight = null;
  }
}
