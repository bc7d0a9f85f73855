/*
 * Binds FeatureDiseaseFragment's list view by its id and clears it again, as the ButterKnife
 * inject and reset pair.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sickness.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class FeatureDiseaseFragment$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.frontproduct.yellowpager.sickness.fragment.FeatureDiseaseFragment target, Object source) {
		View view;
		// findRequiredView throws if lv_feature_disease is not found in source. The quoted text
		// names the field in that error.
		view = finder.findRequiredView(source, R.id.lv_feature_disease, "field 'mLvFeatureDisease'");
		target.mLvFeatureDisease = (ListView) view;
	}

	public static void reset(com.selvotec.ptt.frontproduct.yellowpager.sickness.fragment.FeatureDiseaseFragment target) {
		// Drops the view reference, so any code that reads mLvFeatureDisease after reset sees
		// null.
		target.mLvFeatureDisease = null;
	}
}
