/*
 * Binds the four views of a UserInfoServiceAdapter row holder by resource id, and can clear them
 * again. inject looks up each view in source through the ButterKnife finder and casts it to the
 * type of the holder's field. The quoted field name labels the failure when a required view is
 * absent. reset sets all four fields back to null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class  UserInfoServiceAdapter$UserInfoServiceViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UserInfoServiceAdapter.UserInfoServiceViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_red_point, "field 'tvRedPoint'");
    target.tvRedPoint = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_red_point, "field 'ivRedPoint'");
    target.ivRedPoint = (ImageView) view;
  }

  public static void reset(UserInfoServiceAdapter.UserInfoServiceViewHolder target) {
    target.ivIcon = null;
    target.tvText = null;
    target.tvRedPoint = null;
    target.ivRedPoint = null;
  }
}
