/*
 * Binds FindDoctorByDiseaseActivity's title text view to titleTv and its right title button to
 * selectCity. inject fails with the quoted field description if either id is missing from the
 * layout, and reset clears both references.
 */
package com.selvotec.reservation.vip.doctor;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.reservation.R;

public class FindDoctorByDiseaseActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.selvotec.reservation.vip.doctor.FindDoctorByDiseaseActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
		target.titleTv = (TextView) view;
		view = finder.findRequiredView(source, R.id.btn_title_right, "field 'selectCity'");
		target.selectCity = (TextView) view;
	}

	public static void reset(com.selvotec.reservation.vip.doctor.FindDoctorByDiseaseActivity target) {
		target.titleTv = null;
		target.selectCity = null;
	}
}
