/*
 * Fills the four TextView fields of DialogSelectUploadPhotosMode by id from the source view.
 * findRequiredView fails if any of them is missing, and reset sets all four back to null.
 */
package com.selvotec.android.base.components.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DialogSelectUploadPhotosMode$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DialogSelectUploadPhotosMode target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dialog_take_photos, "field 'mTv_take_photos'");
    // Each view is cast to TextView, so every one of these ids must refer to a TextView in the
    // layout.
    target.mTv_take_photos = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dialog_select_phone_photos, "field 'mTv_phone_photos'");
    target.mTv_phone_photos = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dialog_select_previous_upload_photos, "field 'mTv_previous_photos'");
    target.mTv_previous_photos = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dialog_upload_photos_cancel, "field 'mTv_cancel'");
    target.mTv_cancel = (TextView) view;
  }

  public static void reset(DialogSelectUploadPhotosMode target) {
    target.mTv_take_photos = null;
    target.mTv_phone_photos = null;
    target.mTv_previous_photos = null;
    target.mTv_cancel = null;
  }
}
