/*
 * Binds the XGridView with id xgv_diary_select_patient into the fragment's xGridView field on
 * inject, failing if that view is absent, and clears the field again on reset.
 */
package com.selvotec.ptt.medical.diary;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customlistviews.XGridView;

public class DiarySelectMyPatientFragment$$ViewInjector {
	public static void inject(ButterKnife.Finder finder,
			final DiarySelectMyPatientFragment target, Object source) {
		View view;
		view = finder.findRequiredView(source,
				R.id.xgv_diary_select_patient, "field 'xGridView'");
		target.xGridView = (XGridView) view;
	}

	public static void reset(DiarySelectMyPatientFragment target) {
		target.xGridView = null;
	}
}
