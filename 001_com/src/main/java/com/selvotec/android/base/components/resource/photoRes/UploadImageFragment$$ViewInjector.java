/*
 * Binds the three views that UploadImageFragment marks with @InjectView into its fields, casting
 * gridView1 to CustomGridView. reset clears all three fields. Each quoted field name labels the
 * error ButterKnife raises when a required view is missing.
 */
package com.selvotec.android.base.components.resource.photoRes;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class UploadImageFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UploadImageFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView1, "field 'gd_content'");
    target.gd_content = (CustomGridView) view;
    view = finder.findRequiredView(source, R.id.describe_disease_gv_tip_rl, "field 'rl_tip'");
    target.rl_tip = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = (TextView) view;
  }

  public static void reset(UploadImageFragment target) {
    target.gd_content = null;
    target.rl_tip = null;
    target.tv_tip = null;
  }
}
