/*
 * Binds the seven views that UploadImageFragmentShell marks with @InjectView into its fields. The
 * two hint layouts are stored as plain Views and the rest are cast to TextView. reset sets all
 * seven back to null, and the shell calls it from onDestroyView. Each quoted field name labels the
 * error ButterKnife raises when a required view is missing.
 */
package com.selvotec.android.base.components.resource.photoRes;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class UploadImageFragmentShell$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UploadImageFragmentShell target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_disease_image_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_top_hint, "field 'mLayoutTopHint'");
    target.mLayoutTopHint = view;
    view = finder.findRequiredView(source, R.id.tv_top_hint, "field 'mTvTopHint'");
    target.mTvTopHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_photograph_tip, "field 'mTvPhotographTip'");
    target.mTvPhotographTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_bottom_hint, "field 'mLayoutBottomHint'");
    target.mLayoutBottomHint = view;
    view = finder.findRequiredView(source, R.id.tv_below_hint, "field 'mTvBelowHint'");
    target.mTvBelowHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_into_net_album, "field 'mTvIntoNetAlbum'");
    target.mTvIntoNetAlbum = (TextView) view;
  }

  public static void reset(UploadImageFragmentShell target) {
    target.mTvTitle = null;
    target.mLayoutTopHint = null;
    target.mTvTopHint = null;
    target.mTvPhotographTip = null;
    target.mLayoutBottomHint = null;
    target.mTvBelowHint = null;
    target.mTvIntoNetAlbum = null;
  }
}
