/*
 * Binds ClassQuestionActivity's three action bar views. inject looks up each id in source through
 * the finder, which fails with the quoted field name if the view is missing, and casts it into the
 * matching field. reset sets the same three fields back to null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.feedback.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ClassQuestionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ClassQuestionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'back'");
    target.back = (ImageView) view;
    // The title id comes from com.example.payui.R, not the app R used for the other two views.
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'rightButton'");
    target.rightButton = (TextView) view;
  }

  public static void reset(ClassQuestionActivity target) {
    target.back = null;
    target.title = null;
    target.rightButton = null;
  }
}
