/*
 * Builds the Intent for the host's doctor detail screen. It uses the same doctorId and doctorName
 * extras as the doctor home builder; only the action differs.
 */
package com.selvotec.reservation.hostapp;

public class DoctorInfoInctroduceActivityCompat extends HostActivityBaseCompat {

	/**
	 * 是否必填：必填
	 * 功能：进入宿主app的某医生的详细资料页面
	 */
	private static final String ACTION = "selvotec.intent.action.DOCTOR_INFO_INCTRODUCE";

	public DoctorInfoInctroduceActivityCompat(String doctorId, String doctorName) {
		getIntent().setAction(ACTION);
		getIntent().putExtra("doctorId", doctorId);
        getIntent().putExtra("doctorName",doctorName);
	}
	
	
}
