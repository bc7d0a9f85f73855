/*
 * Binds FeedbackActivity's back arrow, title and right button by id, failing with the field name
 * when a view is absent. reset clears all three fields. The cast fails if the layout holds a
 * different view type under an id.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.feedback.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class FeedbackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeedbackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'back'");
    target.back = (ImageView) view;
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'rightButton'");
    target.rightButton = (TextView) view;
  }

  public static void reset(FeedbackActivity target) {
    target.back = null;
    target.title = null;
    target.rightButton = null;
  }
}
