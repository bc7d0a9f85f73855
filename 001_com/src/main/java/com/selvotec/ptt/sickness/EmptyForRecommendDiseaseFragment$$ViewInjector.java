/*
 * Looks up the flow layout and the empty-message text view that EmptyForRecommendDiseaseFragment
 * injects, failing with the quoted field name if either id is missing.
 */
package com.selvotec.ptt.sickness;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;

public class EmptyForRecommendDiseaseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EmptyForRecommendDiseaseFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ptt_empty_flow_layout, "field 'mFlowLayout'");
    target.mFlowLayout = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.ptt_tv_empty_content, "field 'mEmptyContent'");
    target.mEmptyContent = (TextView) view;
  }

  /**
   * Nulls both fields so the fragment no longer holds the views.
   */
  public static void reset(EmptyForRecommendDiseaseFragment target) {
    target.mFlowLayout = null;
    target.mEmptyContent = null;
  }
}
