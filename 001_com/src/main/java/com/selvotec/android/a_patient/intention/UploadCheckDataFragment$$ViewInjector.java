/*
 * Fills UploadCheckDataFragment's six view fields from a source view and connects the two title
 * buttons to the fragment's onRightClick and onBackClick. The fragment calls this through
 * ButterKnife.inject in its init, before it touches any of these fields. reset sets the same six
 * fields back to null.
 */
package com.selvotec.android.a_patient.intention;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class UploadCheckDataFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UploadCheckDataFragment target, Object source) {
    View view;
    // The description string is what findRequiredView reports when the id is missing from source.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleView'");
    target.titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'titleRightView' and method 'onRightClick'");
    target.titleRightView = (TextView) view;
    // The debouncing listener stops a quick double tap from running the save handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRightClick();
        }
      });
    // The left button leads to onBackClick, which also saves and then finishes.
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'titleLeftView' and method 'onBackClick'");
    target.titleLeftView = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.voice_icon, "field 'mVoiceView'");
    target.mVoiceView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_check_data, "field 'checkData'");
    target.checkData = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_photograph_tip, "field 'mTvPhotographTip'");
    target.mTvPhotographTip = (TextView) view;
  }

  /**
   * Clears every field that inject set, so the fragment holds no views after its layout is gone.
   */
  public static void reset(UploadCheckDataFragment target) {
    target.titleView = null;
    target.titleRightView = null;
    target.titleLeftView = null;
    target.mVoiceView = null;
    target.checkData = null;
    target.mTvPhotographTip = null;
  }
}
