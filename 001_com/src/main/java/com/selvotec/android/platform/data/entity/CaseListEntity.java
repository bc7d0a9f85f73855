/*
 * Holds one row of a case list: eight text fields, a text reply flag and two nested records for
 * the user and doctor. Unlike CaseEntity, caseId, isPrivate, customStatus, postCount and status
 * are strings here, so moving values between the two classes needs conversion. Setters only
 * assign, and toString joins five of the fields.
 */
package com.selvotec.android.platform.data.entity;

public class CaseListEntity {
	private String caseId;

	private String creatTime;

	private String isPrivate;

	private String lastPostTime;

	private String customStatus;

	private String postCount;

	private String status;

	private String title;

	/**
	 * The nested records are stored by reference with no copy, and either may be null.
	 */
	private CaseUserEntity caseUser;

	private CaseDoctorEntity caseDoctor;

	/**
	 * canSpaceDoctorReply is text like the other flags here, so callers compare it as a string.
	 */
	private String canSpaceDoctorReply;

	public String getCanSpaceDoctorReply() {
		return canSpaceDoctorReply;
	}

	public CaseDoctorEntity getCaseDoctor() {
		return caseDoctor;
	}

	public String getCaseId() {
		return caseId;
	}

	public CaseUserEntity getCaseUser() {
		return caseUser;
	}

	public String getCreatTime() {
		return creatTime;
	}

	public String getCustomStatus() {
		return customStatus;
	}

	public String getIsPrivate() {
		return isPrivate;
	}

	public String getLastPostTime() {
		return lastPostTime;
	}

	public String getPostCount() {
		return postCount;
	}

	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public void setCanSpaceDoctorReply(String canSpaceDoctorReply) {
		this.canSpaceDoctorReply = canSpaceDoctorReply;
	}

	public void setCaseDoctor(CaseDoctorEntity caseDoctor) {
		this.caseDoctor = caseDoctor;
	}

	public void setCaseId(String caseId) {
		this.caseId = caseId;
	}

	public void setCaseUser(CaseUserEntity caseUser) {
		this.caseUser = caseUser;
	}

	public void setCreatTime(String creatTime) {
		this.creatTime = creatTime;
	}

	public void setCustomStatus(String customStatus) {
		this.customStatus = customStatus;
	}

	public void setIsPrivate(String isPrivate) {
		this.isPrivate = isPrivate;
	}

	public void setLastPostTime(String lastPostTime) {
		this.lastPostTime = lastPostTime;
	}

	public void setPostCount(String postCount) {
		this.postCount = postCount;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String toString() {
		// caseId and title are joined with no separator, so caseId 12 with title "x" gives "12x"
		// before the two-space gap; null pieces print as null, and the doctor part uses
		// CaseDoctorEntity's bracketed form.
		return this.caseId + this.title + "  " + this.caseUser + "  "
				+ this.caseDoctor + " " + this.isPrivate;
	}
}
