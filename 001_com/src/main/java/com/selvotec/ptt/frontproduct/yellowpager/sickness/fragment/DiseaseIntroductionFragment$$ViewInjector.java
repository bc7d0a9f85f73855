/*
 * Binds and releases the nine view fields of DiseaseIntroductionFragment; the fragment's init
 * triggers the binding through ButterKnife.inject. inject looks up each view by id in the given
 * source, casts it to the field's type and stores it in the target, with the field description
 * used in ButterKnife's error when a required id cannot be found. reset sets the same nine fields
 * back to null, so the fragment must not touch them again until inject runs.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sickness.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.comm.view.SecurityWebView;
import com.selvotec.android.R;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.base.components.scrollview.PttMySrollView;

public class DiseaseIntroductionFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.sickness.fragment.DiseaseIntroductionFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_text, "field 'mLlText'");
    target.mLlText = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_disease_name, "field 'mTvDiseaseName'");
    target.mTvDiseaseName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_disease_content, "field 'mTvDiseaseContent'");
    // The tv_disease_content id is cast to SecurityWebView, so the layout must hold that view type
    // under this id or the cast fails at run time.
    target.mTvDiseaseContent = (SecurityWebView) view;
    view = finder.findRequiredView(source, R.id.flow_layout, "field 'mFlowLayout'");
    target.mFlowLayout = (FlowLayout) view;
    view = finder.findRequiredView(source, R.id.ll_related_disease, "field 'mLlRelatedDisease'");
    target.mLlRelatedDisease = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_inner_related_disease, "field 'mLlInnerRelatedDisease'");
    target.mLlInnerRelatedDisease = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_related_disease_visible, "field 'mLlRelatedDiseaseVisible'");
    target.mLlRelatedDiseaseVisible = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ptt_sl_disease_introduction, "field 'mSrollView'");
    target.mSrollView = (PttMySrollView) view;
    view = finder.findRequiredView(source, R.id.ll_interval, "field 'mLlInterval'");
    target.mLlInterval = (LinearLayout) view;
  }

  public static void reset(com.selvotec.ptt.frontproduct.yellowpager.sickness.fragment.DiseaseIntroductionFragment target) {
    target.mLlText = null;
    target.mTvDiseaseName = null;
    target.mTvDiseaseContent = null;
    target.mFlowLayout = null;
    target.mLlRelatedDisease = null;
    target.mLlInnerRelatedDisease = null;
    target.mLlRelatedDiseaseVisible = null;
    target.mSrollView = null;
    target.mLlInterval = null;
  }
}
