/*
 * Holds a boolean, an int and a message string set through plain setters; the boolean uses
 * isNewCase() and setNewCase() as its accessor names.
 */
package com.selvotec.android.platform.data.entity;

public class CaseStatusEntity {
	private boolean isNewCase;
	private int caseId;
	private String msg;
	
	public int getCaseId() {
		return caseId;
	}
	public String getMsg() {
		return msg;
	}
	public boolean isNewCase() {
		return isNewCase;
	}
	public void setCaseId(int caseId) {
		this.caseId = caseId;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public void setNewCase(boolean isNewCase) {
		this.isNewCase = isNewCase;
	}
}
