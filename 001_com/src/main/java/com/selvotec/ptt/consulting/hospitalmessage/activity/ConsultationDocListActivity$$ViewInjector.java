/*
 * Binds ConsultationDocListActivity's title and its two title-bar buttons to their views, and
 * sends clicks on both buttons to the activity's single onClick handler. inject looks up each id
 * in source through the finder, casts the view to TextView and stores it on target. reset sets the
 * same three fields back to null.
 */
package com.selvotec.ptt.consulting.hospitalmessage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ConsultationDocListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.consulting.hospitalmessage.activity.ConsultationDocListActivity target, Object source) {
    View view;
    // findRequiredView gets a description of the field, so a missing id is reported by field name.
    // The cast assumes the layout element is a TextView.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'mBtnLeft' and method 'onClick'");
    target.mBtnLeft = (android.widget.TextView) view;
    // Both buttons share target.onClick, which tells them apart by view id. The debouncing
    // listener ignores rapid repeat clicks.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'mBtnRight' and method 'onClick'");
    target.mBtnRight = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.selvotec.ptt.consulting.hospitalmessage.activity.ConsultationDocListActivity target) {
    target.mTitle = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
  }
}
