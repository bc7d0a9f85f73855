/*
 * Binds TeamFlowTitleItem's one title TextView from the source through ButterKnife's required
 * lookup, which fails naming the field when the view is absent; reset nulls it again.
 */
package com.selvotec.android.flow.templet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class TeamFlowTitleItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TeamFlowTitleItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_head_content, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

  public static void reset(TeamFlowTitleItem target) {
    target.tvTitle = null;
  }
}
