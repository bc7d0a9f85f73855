/*
 * Binds the feature-disease ListView for FeatureDiseaseFragment, failing with the quoted field
 * name if the id is missing, and nulls it again in reset.
 */
package com.selvotec.ptt.sickness;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class FeatureDiseaseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeatureDiseaseFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_feature_disease, "field 'mLvFeatureDisease'");
    target.mLvFeatureDisease = (ListView) view;
  }

  public static void reset(FeatureDiseaseFragment target) {
    target.mLvFeatureDisease = null;
	}
}
