/*
 * Binds the six views that IntentionIndexAdapterItem shows for one case entry, and clears them
 * again. Each view is looked up by its layout id in the given source and cast to the type of the
 * matching field.
 */
package com.selvotec.android.a_patient.intention.preIntention;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class IntentionIndexAdapterItem$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so the layout being bound must contain all six ids. The
   * text argument names the field in the failure message. A mismatched view type fails at the
   * cast.
   */
  public static void inject(ButterKnife.Finder finder, final IntentionIndexAdapterItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_mydoctor_head_portrait, "field 'mIvPortrait'");
    target.mIvPortrait = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_first_line, "field 'llFirstLine'");
    target.llFirstLine = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_sanjia_tag, "field 'sanJiaTag'");
    target.sanJiaTag = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tvHospitalName'");
    target.tvHospitalName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_doc_name_plus_title, "field 'tvDocNamePlusName'");
    target.tvDocNamePlusName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_description_for_telorder, "field 'tvDescription'");
    target.tvDescription = (TextView) view;
  }

  /**
   * Sets the same six fields back to null, so the item stops holding views from a released layout.
   */
  public static void reset(IntentionIndexAdapterItem target) {
    target.mIvPortrait = null;
    target.llFirstLine = null;
    target.sanJiaTag = null;
    target.tvHospitalName = null;
    target.tvDocNamePlusName = null;
    target.tvDescription = null;
  }
}
