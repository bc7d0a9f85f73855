/*
 * Holds the state of one case as ints, one boolean, two strings and two nested records for the
 * user and doctor sides. Most flags are ints rather than booleans, so callers compare them to
 * numbers; isFlow alone is a boolean, read through isFlow() and written through setFlow(). Every
 * setter only assigns, so fields start at 0, false or null and nothing checks ranges or relations
 * between them. toString lists most fields one per line and pulls in the nested records through
 * their own toString.
 */
package com.selvotec.android.platform.data.entity;

public class CaseEntity {
	/**
	 * These can- and is-prefixed values are ints, not booleans; any int is accepted and none is
	 * range-checked.
	 */
	private int canDoctorReply;
	private int canUserReply;
	private int canUndispatch;
	private int canRequestReopen;
	private int caseId;
	private int customStatus;
	private int isPrivate;
	private int isOpen;
	private int isUserBanned;
	private int isOldPatient;
	private int isAuditing;
	/**
	 * isFlow is the one boolean field; its accessors are isFlow() and setFlow(), not getIsFlow or
	 * setIsFlow.
	 */
	private boolean isFlow;
	private int canAdd5;
	/**
	 * replycount and replyCountMax are independent, so nothing stops the count from being set
	 * above the maximum and a caller comparing them must handle that case.
	 */
	private int replycount;
	private int replyCountMax;
	private String lastPostTime;
	private int postCount;
	private int status;
	private String title;
	private int stage;
	
	/**
	 * The nested records are held by reference and may be null; toString prints null for a missing
	 * one.
	 */
	private CaseUserEntity userInfo;
	private CaseDoctorEntity doctorInfo;
	
	public int getCanAdd5() {
		return canAdd5;
	}

	public int getCanDoctorReply() {
		return canDoctorReply;
	}

	public int getCanRequestReopen() {
		return canRequestReopen;
	}

	public int getCanUndispatch() {
		return canUndispatch;
	}

	public int getCanUserReply() {
		return canUserReply;
	}

	public int getCaseId() {
		return caseId;
	}

	public int getCustomStatus() {
		return customStatus;
	}

	public CaseDoctorEntity getDoctorInfo() {
		return doctorInfo;
	}

	public int getIsAuditing() {
		return isAuditing;
	}

	public int getIsOldPatient() {
		return isOldPatient;
	}

	public int getIsOpen() {
		return isOpen;
	}

	public int getIsPrivate() {
		return isPrivate;
	}

	public int getIsUserBanned() {
		return isUserBanned;
	}

	public String getLastPostTime() {
		return lastPostTime;
	}

	public int getPostCount() {
		return postCount;
	}

	public int getReplyCountMax() {
		return replyCountMax;
	}

	public int getReplycount() {
		return replycount;
	}

	public int getStage() {
		return stage;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public CaseUserEntity getUserInfo() {
		return userInfo;
	}

	public boolean isFlow() {
		return isFlow;
	}

	public void setCanAdd5(int canAdd5) {
		this.canAdd5 = canAdd5;
	}

	public void setCanDoctorReply(int canDoctorReply) {
		this.canDoctorReply = canDoctorReply;
	}

	public void setCanRequestReopen(int canRequestReopen) {
		this.canRequestReopen = canRequestReopen;
	}

	public void setCanUndispatch(int canUndispatch) {
		this.canUndispatch = canUndispatch;
	}

	public void setCanUserReply(int canUserReply) {
		this.canUserReply = canUserReply;
	}

	public void setCaseId(int caseId) {
		this.caseId = caseId;
	}

	public void setCustomStatus(int customStatus) {
		this.customStatus = customStatus;
	}

	/**
	 * Stores the reference as passed with no copy, so later changes to that CaseDoctorEntity show
	 * through getDoctorInfo.
	 */
	public void setDoctorInfo(CaseDoctorEntity DoctorInfo) {
		this.doctorInfo = DoctorInfo;
	}

	/**
	 * Passing false resets the flag to its default value.
	 */
	public void setFlow(boolean isFlow) {
		this.isFlow = isFlow;
	}

	public void setIsAuditing(int isAuditing) {
		this.isAuditing = isAuditing;
	}

	public void setIsOldPatient(int isOldPatient) {
		this.isOldPatient = isOldPatient;
	}

	public void setIsOpen(int isOpen) {
		this.isOpen = isOpen;
	}

	public void setIsPrivate(int isPrivate) {
		this.isPrivate = isPrivate;
	}

	public void setIsUserBanned(int isUserBanned) {
		this.isUserBanned = isUserBanned;
	}

	public void setLastPostTime(String lastPostTime) {
		this.lastPostTime = lastPostTime;
	}

	public void setPostCount(int postCount) {
		this.postCount = postCount;
	}

	public void setReplyCountMax(int replyCountMax) {
		this.replyCountMax = replyCountMax;
	}

	public void setReplycount(int replycount) {
		this.replycount = replycount;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Stores the reference without copying, as setDoctorInfo does.
	 */
	public void setUserInfo(CaseUserEntity UserInfo) {
		this.userInfo = UserInfo;
	}
	
	public String toString()
	{
		// Fields are joined with newlines in a fixed order, isFlow and stage are not printed, and
		// the last line has no trailing newline; a set doctorInfo prints in its bracketed form and
		// a null one prints null.
		return "canDoctorReply:"+canDoctorReply+"\n"+"canUserReply:"+canUserReply+"\n"+"canUndispatch:"+canUndispatch+"\n"+"canRequestReopen:"+canRequestReopen+"\n"+
				"caseId:"+caseId+"\n"+"customStatus:"+customStatus+"\n"+"isPrivate:"+isPrivate+"\n"+"isOpen:"+isOpen+"\n"+"isUserBanned:"+isUserBanned+"\n"
				+"isOldPatient:"+isOldPatient+"\n"+"isAuditing:"+isAuditing+"\n"+"canAdd5:"+canAdd5+"\n"+"replycount;"+replycount+"\n"+"replyCountMax:"+replyCountMax+"\n"
				+"lastPostTime:"+lastPostTime+"\n"+"postCount:"+postCount+"\n"+"status:"+status+"\n"+"title:"+title+"\n"+"UserInfo:"+userInfo+"\n"+"DoctorInfo:"+doctorInfo;
	}

}
