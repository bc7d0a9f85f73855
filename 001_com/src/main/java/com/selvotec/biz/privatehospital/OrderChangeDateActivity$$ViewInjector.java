/*
 * Binds OrderChangeDateActivity's three view fields to views found in source, and clears them
 * again. inject must run after the layout exists, because findRequiredView requires each id to be
 * present. reset sets every field to null so the activity stops holding the views.
 */
package com.selvotec.biz.privatehospital;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class OrderChangeDateActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.privatehospital.OrderChangeDateActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131302823, "field 'tv_doctor_name'");
    target.tv_doctor_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.rv_gaiyue, "field 'rv_gaiyue'");
    target.rv_gaiyue = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.warm_notice, "field 'warm_notice'");
    target.warm_notice = (TextView) view;
  }
  public static void reset(com.selvotec.biz.privatehospital.OrderChangeDateActivity target) {
    target.tv_doctor_name = null;
    target.rv_gaiyue = null;
    target.warm_notice = null;
  }
 
}
