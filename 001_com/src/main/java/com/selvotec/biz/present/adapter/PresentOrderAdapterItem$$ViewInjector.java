/*
 * Copies five child views of a gift-record row into the fields of a PresentOrderAdapterItem and
 * clears them again. inject finds each view by id as a required view, so a missing id fails with
 * the quoted field name. It then casts the view to the field's type, so a view of another type
 * throws ClassCastException. reset nulls the same five fields so the item drops its view
 * references.
 */
package com.selvotec.biz.present.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PresentOrderAdapterItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.present.adapter.PresentOrderAdapterItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_patient_head, "field 'ivPatientHead'");
    target.ivPatientHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_giving_time, "field 'tvGivingTime'");
    target.tvGivingTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_present_name, "field 'tvPresentName'");
    target.tvPresentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_i_sent, "field 'tvISent'");
    target.tvISent = (TextView) view;
  }

  public static void reset(com.selvotec.biz.present.adapter.PresentOrderAdapterItem target) {
    target.ivPatientHead = null;
    target.tvPatientName = null;
    target.tvGivingTime = null;
    target.tvPresentName = null;
    target.tvISent = null;
  }
}
