/*
 * Binds FindQuestionActivity's three action bar views by id through the finder, which reports the
 * quoted field name if one is missing. Each view is cast into its field, and reset nulls all three
 * fields again.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.feedback.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class FindQuestionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FindQuestionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'back'");
    target.back = (ImageView) view;
    view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'rightButton'");
    target.rightButton = (TextView) view;
  }

  public static void reset(FindQuestionActivity target) {
    target.back = null;
    target.title = null;
    target.rightButton = null;
  }
}
