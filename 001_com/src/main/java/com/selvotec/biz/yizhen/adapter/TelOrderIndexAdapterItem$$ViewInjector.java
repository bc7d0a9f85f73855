/*
 * Binds the five views of TelOrderIndexAdapterItem by id from a source view and later clears them.
 * inject must run before the item uses those fields, and reset drops the references.
 */
package com.selvotec.biz.yizhen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

// Code is automatically generated. Do not modify!
public class TelOrderIndexAdapterItem$$ViewInjector {
  /**
   * Each lookup uses ButterKnife's findRequiredView, which fails with the quoted field name if the
   * id is missing. A layout without any one of these ids therefore breaks injection.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.yizhen.adapter.TelOrderIndexAdapterItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_mydoctor_head_portrait, "field 'mIvPortrarit'");
    target.mIvPortrarit = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_sanjia_tag, "field 'sanJiaTag'");
    target.sanJiaTag = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tvHospitalName'");
    target.tvHospitalName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doc_name, "field 'tvDocName'");
    target.tvDocName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_description_for_telorder, "field 'tvDescription'");
    target.tvDescription = (TextView) view;
  }

  public static void reset(com.selvotec.biz.yizhen.adapter.TelOrderIndexAdapterItem target) {
    target.mIvPortrarit = null;
    target.sanJiaTag = null;
    target.tvHospitalName = null;
    target.tvDocName = null;
    target.tvDescription = null;
  }
}
