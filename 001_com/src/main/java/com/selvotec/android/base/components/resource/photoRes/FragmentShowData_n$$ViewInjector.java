/*
 * Binds the grid, tip row and tip text views found by id in the source into the fragment's fields,
 * failing through findRequiredView when an id is absent; reset sets the same three fields back to
 * null.
 */
package com.selvotec.android.base.components.resource.photoRes;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class FragmentShowData_n$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final FragmentShowData_n target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridView1, "field 'gd_content'");
    // The cast requires the layout's gridView1 to be a CustomGridView.
    target.gd_content = (CustomGridView) view;
    view = finder.findRequiredView(source, R.id.describe_disease_gv_tip_rl, "field 'rl_tip'");
    target.rl_tip = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = (TextView) view;
  }

  public static void reset(FragmentShowData_n target) {
    target.gd_content = null;
    target.rl_tip = null;
    target.tv_tip = null;
  }
}
