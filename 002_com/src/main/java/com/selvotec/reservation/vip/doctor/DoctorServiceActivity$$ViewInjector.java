/*
 * Binds DoctorServiceActivity's views. inject stores the required doctor_service_list view in
 * target.listView and sends clicks on layout_doctor_service and on doctor_service_known_btn to
 * target.onClick through debouncing listeners. reset clears only the list view field.
 */
package com.selvotec.reservation.vip.doctor;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.reservation.R;

public class DoctorServiceActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.selvotec.reservation.vip.doctor.DoctorServiceActivity target, Object source) {
		View view;
		// findRequiredView fails with the quoted description if the layout lacks this id, so the
		// layout and the annotated field must agree.
		view = finder.findRequiredView(source, R.id.doctor_service_list, "field 'listView'");
		target.listView = (ListView) view;
		view = finder.findRequiredView(source, R.id.layout_doctor_service, "method 'onClick'");
		// The debouncing listener ignores a second click that follows the first too closely, so
		// rapid taps do not run onClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.doctor_service_known_btn, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.onClick(p0);
			}
		});
	}

	public static void reset(com.selvotec.reservation.vip.doctor.DoctorServiceActivity target) {
		// The click listeners set in inject stay on their views; only the field is cleared.
		target.listView = null;
	}
}
