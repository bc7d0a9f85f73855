/*
 * Binds ChangeAttentionNewView's rl_attention and iv_slide_button from a source view through
 * ButterKnife; findRequiredView fails if either id is missing, and a click on rl_attention is
 * routed to chageAttention through a debouncing listener that drops rapid repeat clicks.
 */
package com.selvotec.android.posttreatment.mymedicinesbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ChangeAttentionNewView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChangeAttentionNewView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_attention, "field 'rl_attention' and method 'chageAttention'");
    target.rl_attention = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.chageAttention();
        }
      });
    target.iv_slide_button = (ImageView) finder.findRequiredView(source, R.id.iv_slide_button, "field 'iv_slide_button'");
  }

  /**
   * Nulls both bound fields again, undoing inject.
   */
  public static void reset(ChangeAttentionNewView target) {
    target.rl_attention = null;
    target.iv_slide_button = null;
  }
}
