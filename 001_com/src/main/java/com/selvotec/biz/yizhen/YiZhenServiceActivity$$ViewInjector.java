/*
 * Binds the views of YiZhenServiceActivity's layout to its fields. inject looks up each id in
 * source through the ButterKnife finder, casts it to the field's type, and routes clicks on both
 * row layouts to the activity's onClick. reset clears every field again. inject has to run before
 * the activity touches any of these fields.
 */
package com.selvotec.biz.yizhen;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class YiZhenServiceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final
      com.selvotec.biz.yizhen.YiZhenServiceActivity target, Object source) {
    View view;
    // findRequiredView gets a description naming the field and method, which ButterKnife uses in
    // its error when the id is absent from source.
    view = finder.findRequiredView(source, R.id.rl_common, "field 'rlCommon' and method 'onClick'");
    target.rlCommon = (RelativeLayout) view;
    // The debouncing listener passes the clicked view on, so onClick can tell rl_common from
    // rl_expert by its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_expert, "field 'rlExpert' and method 'onClick'");
    target.rlExpert = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The text views get no listener; only the two row layouts react to taps.
    view = finder.findRequiredView(source, R.id.tv_common_title, "field 'tvCommonTitle'");
    target.tvCommonTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_common_content, "field 'tvCommonContent'");
    target.tvCommonContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_common_apply, "field 'tvCommonApply'");
    target.tvCommonApply = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_expert_title, "field 'tvExpertTitle'");
    target.tvExpertTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_expert_content, "field 'tvExpertContent'");
    target.tvExpertContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_expert_apply, "field 'tvExpertApply'");
    target.tvExpertApply = (TextView) view;
  }

  /**
   * Nulls each injected field so the activity stops referencing the views; the fields read null
   * until inject runs again.
   */
  public static void reset(com.selvotec.biz.yizhen.YiZhenServiceActivity target) {
    target.rlCommon = null;
    target.rlExpert = null;
    target.tvCommonTitle = null;
    target.tvCommonContent = null;
    target.tvCommonApply = null;
    target.tvExpertTitle = null;
    target.tvExpertContent = null;
    target.tvExpertApply = null;
  }
}
