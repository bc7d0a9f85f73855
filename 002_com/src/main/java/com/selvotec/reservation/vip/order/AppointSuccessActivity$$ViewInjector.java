/*
 * Binds the three fields of AppointSuccessActivity and routes four views' clicks to its onClick.
 * inject finds each view by id in source, stores it on target where a field exists, and wraps
 * target.onClick in a DebouncingOnClickListener, which drops rapid repeat clicks. reset nulls only
 * the three field references.
 */
package com.selvotec.reservation.vip.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.reservation.R;

public class AppointSuccessActivity$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final AppointSuccessActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_in_some_minute_confirm_is_success, "field 'tvInSomeMinuteConfirmIsSuccess'");
		target.tvInSomeMinuteConfirmIsSuccess = (TextView) view;
		// This view is both stored and given a click listener, which is why its description names
		// the field and the method.
		view = finder.findRequiredView(source, R.id.btn_back_to_page, "field 'btnBackToPage' and method 'onClick'");
		target.btnBackToPage = (Button) view;
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.tv_contact_doctor_assistant, "field 'tvContactDoctorAssistant' and method 'onClick'");
		target.tvContactDoctorAssistant = (TextView) view;
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
		// The back icon and the detail button are bound for clicks only; no field keeps them, so
		// reset has nothing of theirs to clear.
		view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.btn_view_appointment_detail, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
	}

	/**
	 * The click listeners set in inject remain on the views; only the stored references are
	 * cleared.
	 */
	public static void reset(AppointSuccessActivity target) {
		target.tvInSomeMinuteConfirmIsSuccess = null;
		target.btnBackToPage = null;
		target.tvContactDoctorAssistant = null;
	}
}
