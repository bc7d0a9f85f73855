/*
 * Builds the Intent for the host's patient selection screen, passing the caller's entry type as an
 * int extra.
 */
package com.selvotec.reservation.hostapp;

public class SelectMyPatientActivityCompat extends HostActivityBaseCompat {

   
    /**
     * One entry type value that callers can pass as enterType.
     */
    public static final int ENTRY_TYPE_CHANGE_PATIENT=0xFFF1;
    
    /**
     * 功能：进入选择就诊人，当前使用的权益进入。
     */
    private static final String ACTION = "selvotec.intent.action.SELECT_MY_PATIENT";
    
	public SelectMyPatientActivityCompat(int enterType) {
		getIntent().setAction(ACTION);
		getIntent().putExtra("enterType", enterType);
	}
}
