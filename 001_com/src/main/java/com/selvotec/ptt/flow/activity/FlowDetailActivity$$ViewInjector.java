package com.selvotec.ptt.flow.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class FlowDetailActivity$$ViewInjector {
  /**
   * Binds the three action-bar views; findRequiredView fails if any id is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, FlowDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'mTvLeft'");
    target.mTvLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
  }

  /**
   * Clears the view references so the activity no longer holds them after unbinding.
   */
  public static void reset(FlowDetailActivity target) {
    target.mTvLeft = null;
    target.mIvRight = null;
    target.mTvTitle = null;
  }
}
