/*
 * Binds the five required views of PreviewPhotosActivity from a source by id into its
 * package-visible fields, and later clears them again.
 */
package com.selvotec.android.base.components.resource.photoRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PreviewPhotosActivity$$ViewInjector {
  /**
   * Each lookup goes through ButterKnife's findRequiredView, which fails with the quoted field
   * name when the id is absent from the layout. Note that mBack_rl receives an ImageView.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.base.components.resource.photoRes.PreviewPhotosActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.save_photo_btn, "field 'mOk_tv'");
    target.mOk_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.show_photo_btn, "field 'mShow_tv'");
    target.mShow_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.ptt_preview_title, "field 'mTitle_tv'");
    target.mTitle_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.ptt_preview_title_select, "field 'mIsSelected_iv'");
    target.mIsSelected_iv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ptt_preview_title_back, "field 'mBack_rl'");
    target.mBack_rl = (ImageView) view;
  }

  /**
   * Clearing all five fields drops the activity's view references, so any later access to them
   * before another inject sees null.
   */
  public static void reset(com.selvotec.android.base.components.resource.photoRes.PreviewPhotosActivity target) {
    target.mOk_tv = null;
    target.mShow_tv = null;
    target.mTitle_tv = null;
    target.mIsSelected_iv = null;
    target.mBack_rl = null;
  }
}
