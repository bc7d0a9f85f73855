/*
 * Builds the Intent for the host's doctor home screen, with doctorId and doctorName string extras
 * on the shared base Intent.
 */
package com.selvotec.reservation.hostapp;

public class DoctorHomeActivityCompat extends HostActivityBaseCompat {

	/**
	 * 是否必填：必填
	 * 功能：进入宿主app的某医生的个人主页
	 */
	private static final String ACTION = "selvotec.intent.action.DOCTOR_HOME";

	public DoctorHomeActivityCompat(String doctorId, String doctorName) {
		getIntent().setAction(ACTION);
		getIntent().putExtra("doctorId", doctorId);
        getIntent().putExtra("doctorName",doctorName);
	}
	
	
}
