/*
 * Binds eight views of AddPhotoFragment's layout into its fields by resource id and clears them
 * again. inject must run on an inflated layout, and each lookup is required, so a missing id fails
 * at once with the field name in the message. reset nulls the same eight fields so the fragment
 * stops holding the views.
 */
package com.selvotec.android.base.components.resource.photoRes;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class AddPhotoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddPhotoFragment target, Object source) {
    View view;
    // The quoted description only names the field in ButterKnife's error when this id is not found
    // in source.
    view = finder.findRequiredView(source, R.id.layout_disease_image_title, "field 'mLayoutTitle'");
    target.mLayoutTitle = (View) view;
    view = finder.findRequiredView(source, R.id.tv_tip_important, "field 'mTvImportant'");
    target.mTvImportant = (View) view;
    view = finder.findRequiredView(source, R.id.layout_top_hint, "field 'mLayoutTopHint'");
    target.mLayoutTopHint = (View) view;
    view = finder.findRequiredView(source, R.id.tv_top_hint, "field 'mTvTopHint'");
    target.mTvTopHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_photograph_tip, "field 'mTvPhotographTip'");
    target.mTvPhotographTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_bottom_hint, "field 'mLayoutBottomHint'");
    target.mLayoutBottomHint = (View) view;
    view = finder.findRequiredView(source, R.id.tv_below_hint, "field 'mTvBelowHint'");
    target.mTvBelowHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_into_net_album, "field 'mTvIntoNetAlbum'");
    target.mTvIntoNetAlbum = (TextView) view;
  }

  /**
   * This must mirror inject field for field, so no bound view outlives the fragment's view.
   */
  public static void reset(AddPhotoFragment target) {
    target.mLayoutTitle = null;
    target.mTvImportant = null;
    target.mLayoutTopHint = null;
    target.mTvTopHint = null;
    target.mTvPhotographTip = null;
    target.mLayoutBottomHint = null;
    target.mTvBelowHint = null;
    target.mTvIntoNetAlbum = null;
  }
}
