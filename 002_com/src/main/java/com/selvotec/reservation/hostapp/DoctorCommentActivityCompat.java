/*
 * Builds the Intent for the host's doctor vote comment screen, passing the doctor id and name as
 * string extras under fixed keys.
 */
package com.selvotec.reservation.hostapp;

public class DoctorCommentActivityCompat extends HostActivityBaseCompat {

	/**
	 * 是否必填：必填
	 * 功能：查看其他医生投票的评论
	 */
	private static final String ACTION = "selvotec.intent.action.DOCTOR_VOTE_COMMENT";

	public DoctorCommentActivityCompat(String doctorId, String doctorName) {
		getIntent().setAction(ACTION);
		getIntent().putExtra("doctorId", doctorId);
        getIntent().putExtra("doctorName",doctorName);
	}
	
	
}
