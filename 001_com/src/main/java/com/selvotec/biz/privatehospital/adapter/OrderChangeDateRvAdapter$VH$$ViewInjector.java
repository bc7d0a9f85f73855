/*
 * Binds the eight view fields of OrderChangeDateRvAdapter.VH through ButterKnife's Finder, and
 * clears them again. inject looks up each id in source with findRequiredView, which fails with the
 * quoted field description when the layout lacks that id, then casts the view to the field's type.
 * reset sets every field back to null, so the holder stops referencing those views.
 */
package com.selvotec.biz.privatehospital.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

/**
 * Auto-generated file. Do not modify!
 */

public class OrderChangeDateRvAdapter$VH$$ViewInjector {
  /**
   * Reached through ButterKnife.inject(this, itemView) in the VH constructor; source is the
   * inflated item view.
   */
  public static void inject(ButterKnife.Finder finder, final OrderChangeDateRvAdapter.VH target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_chuzhen, "field 'll_chuzhen'");
    target.ll_chuzhen = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_fuzhen, "field 'll_fuzhen'");
    target.ll_fuzhen = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_chuzhen_pre, "field 'tv_chuzhen_pre'");
    target.tv_chuzhen_pre = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_chuzhen, "field 'tv_chuzhen'");
    target.tv_chuzhen = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fuzhen, "field 'tv_fuzhen'");
    target.tv_fuzhen = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tv_hospital'");
    target.tv_hospital = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_yuyue, "field 'tv_yuyue'");
    target.tv_yuyue = (TextView) view;
  }

  /**
   * Clears the same eight fields that inject sets; any later access to them yields null.
   */
  public static void reset(OrderChangeDateRvAdapter.VH target) {
    target.ll_chuzhen = null;
    target.ll_fuzhen = null;
    target.tv_time = null;
    target.tv_chuzhen_pre = null;
    target.tv_chuzhen = null;
    target.tv_fuzhen = null;
    target.tv_hospital = null;
    target.tv_yuyue = null;
  }
}
