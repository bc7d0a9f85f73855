/*
 * Binds six views looked up in a source to the annotated fields of a CaptureManager, and clears
 * them again. ButterKnife.inject(this, contentView) in CaptureManager.initDialog reaches inject
 * through ButterKnife's naming convention for this class.
 */
package com.selvotec.android.a_patient.capture;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class CaptureManager$$ViewInjector {
  /**
   * findRequiredView fails if an id is absent from source, and the quoted field name labels that
   * failure; each cast must match the widget type declared in the layout.
   */
  public static void inject(ButterKnife.Finder finder, CaptureManager target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cameraView, "field 'cameraView'");
    target.cameraView = (MySurfaceView) view;
    view = finder.findRequiredView(source, R.id.cameraView_layout, "field 'cameraView_layout'");
    target.cameraView_layout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.cameraView_dismiss, "field 'cameraView_dismiss'");
    target.cameraView_dismiss = (TextView) view;
    view = finder.findRequiredView(source, R.id.capture_dialog_progressbar1, "field 'capture_dialog_progressbar1'");
    target.capture_dialog_progressbar1 = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.capture_dialog_progressbar2, "field 'capture_dialog_progressbar2'");
    target.capture_dialog_progressbar2 = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.capture_dialog_down, "field 'capture_dialog_down'");
    target.capture_dialog_down = (TextView) view;
  }

  /**
   * Clears all six references so the target no longer holds the views.
   */
  public static void reset(CaptureManager target) {
    target.cameraView = null;
    target.cameraView_layout = null;
    target.cameraView_dismiss = null;
    target.capture_dialog_progressbar1 = null;
    target.capture_dialog_progressbar2 = null;
    target.capture_dialog_down = null;
  }
}
