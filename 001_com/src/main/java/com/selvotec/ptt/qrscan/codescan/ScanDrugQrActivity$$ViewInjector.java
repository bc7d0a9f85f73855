/*
 * Binds four views of ScanDrugQrActivity by resource id into its package-visible fields, and
 * clears them again. inject uses findRequiredView, which fails with the quoted field name if a
 * view is absent. Each view is then cast to its field's type. reset nulls the same four fields.
 */
package com.selvotec.ptt.qrscan.codescan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ScanDrugQrActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.qrscan.codescan.ScanDrugQrActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "field 'back'");
    target.back = (ImageView) view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'rightButton'");
    target.rightButton = (TextView) view;
    view = finder.findRequiredView(source, R.id.scan_progress, "field 'scanWaitDialog'");
    target.scanWaitDialog = (LinearLayout) view;
  }

  public static void reset(com.selvotec.ptt.qrscan.codescan.ScanDrugQrActivity target) {
    target.back = null;
    target.title = null;
    target.rightButton = null;
    target.scanWaitDialog = null;
  }
}
