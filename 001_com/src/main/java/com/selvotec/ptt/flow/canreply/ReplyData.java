/*
 * Plain holder of the strings passed to the reply bar's service pager: button values plus doctor,
 * patient, case and space identifiers and names.
 */
package com.selvotec.ptt.flow.canreply;

public class ReplyData {
	public String bookingBtn;
	public String telBtn;
	public String commentBtn;
	public String consultionBtn;
	public String patientSigninBtn;
	public String warmHeart;
	public String doctorId;
	public String patientId;
	public String caseId;
	public String reservation;
	public String spaceId;
	public String doctorName;
	public String patientName;
}
