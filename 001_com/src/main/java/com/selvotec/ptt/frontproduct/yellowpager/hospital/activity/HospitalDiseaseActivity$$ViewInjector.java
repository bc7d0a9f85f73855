/*
 * Binds HospitalDiseaseActivity's three title bar views and its search row by resource id, and
 * clears them in reset. Each lookup is required, and its description names the target field. The
 * field names differ from the ids, for example rlSearch for R.id.rl_search.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class HospitalDiseaseActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final HospitalDiseaseActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.action_bar_left, "field 'left'");
		target.left = (ImageView) view;
		view = finder.findRequiredView(source, R.id.action_bar_right, "field 'right'");
		target.right = (TextView) view;
		view = finder.findRequiredView(source, com.example.payui.R.id.action_bar_title, "field 'title'");
		target.title = (TextView) view;
		view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch'");
		target.rlSearch = (RelativeLayout) view;
	}

	public static void reset(HospitalDiseaseActivity target) {
		target.left = null;
		target.right = null;
		target.title = null;
		target.rlSearch = null;
	}
}
