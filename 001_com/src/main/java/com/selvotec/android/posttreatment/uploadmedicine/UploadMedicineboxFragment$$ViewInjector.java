/*
 * Looks up six views of the upload fragment's layout in the given source and stores them in the
 * fragment's fields. It wires the title's right and left buttons to onRightClick and onBackClick.
 * reset sets the same six fields back to null.
 */
package com.selvotec.android.posttreatment.uploadmedicine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class UploadMedicineboxFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UploadMedicineboxFragment target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent, so every
    // view here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'tvTitleRight' and method 'onRightClick'");
    target.tvTitleRight = (TextView) view;
    // The DebouncingOnClickListener filters rapid repeat taps before they reach the fragment's
    // handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onRightClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'titleLeftView' and method 'onBackClick'");
    target.titleLeftView = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.photo_icon, "field 'mPhotoView'");
    target.mPhotoView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.voice_icon, "field 'mVoiceView'");
    target.mVoiceView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_check_data, "field 'checkData'");
    target.checkData = (EditText) view;
  }

  /**
   * Drops the fragment's references to views once they are no longer needed.
   */
  public static void reset(UploadMedicineboxFragment target) {
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.titleLeftView = null;
    target.mPhotoView = null;
    target.mVoiceView = null;
    target.checkData = null;
  }
}
