/*
 * Wires a HolderHeader's order-type and status text, doctor avatar, three detail lines and action
 * button to views looked up in source, then reset drops all seven references. findRequiredView
 * fails with the given field description when an id is absent, so the header layout must contain
 * every one of these ids.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class OrderDetailActivity$HolderHeader$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.onlineprescribe.activity.OrderDetailActivity.HolderHeader target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type, "field 'mType'");
    target.mType = (TextView) view;
    view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.doctor_avatar, "field 'mDoctorAvatar'");
    target.mDoctorAvatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mLine1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.line2, "field 'mLine2'");
    target.mLine2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.line3, "field 'mLine3'");
    target.mLine3 = (TextView) view;
    // btn must be a Button in the header layout, because this cast is to Button, while the tip and
    // footer injectors cast their button ids only to TextView.
    view = finder.findRequiredView(source, R.id.btn, "field 'mBtn'");
    target.mBtn = (Button) view;
  }

  public static void reset(com.selvotec.onlineprescribe.activity.OrderDetailActivity.HolderHeader target) {
    target.mType = null;
    target.mStatus = null;
    target.mDoctorAvatar = null;
    target.mLine1 = null;
    target.mLine2 = null;
    target.mLine3 = null;
    target.mBtn = null;
  }
}
