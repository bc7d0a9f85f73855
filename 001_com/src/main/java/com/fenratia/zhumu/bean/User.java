/*
 * Serializable user profile of nine string fields (ticket, identifiers, token, name, PMI and
 * email), each set and read on its own, with toString joining them all into one line for printing.
 * No field is initialised, so each getter returns null until its setter has run.
 */
package com.fenratia.zhumu.bean;

import java.io.Serializable;

public class User implements Serializable {

	/**
	 * Fixed version number, so serialized instances stay readable after compatible field changes;
	 * incompatible changes need a new value.
	 */
	private static final long serialVersionUID = 1L;
	private String ApiTicket;
	private String EnterpriseId;
	private String ZhumuId;
	private String UserToken;
	private String IMId;
	private String UserName;
	private String PMI;
	private String UserId;
	private String Email;

	public void setApiTicket(String ApiTicket) {
		this.ApiTicket = ApiTicket;
	}

	public String getApiTicket() {
		return this.ApiTicket;
	}

	public void setEnterpriseId(String EnterpriseId) {
		this.EnterpriseId = EnterpriseId;
	}

	public String getEnterpriseId() {
		return this.EnterpriseId;
	}

	public void setZhumuId(String ZhumuId) {
		this.ZhumuId = ZhumuId;
	}

	public String getZhumuId() {
		return this.ZhumuId;
	}

	public void setUserToken(String UserToken) {
		this.UserToken = UserToken;
	}

	public String getUserToken() {
		return this.UserToken;
	}

	public void setIMId(String IMId) {
		this.IMId = IMId;
	}

	public String getIMId() {
		return this.IMId;
	}

	public void setUserName(String UserName) {
		this.UserName = UserName;
	}

	public String getUserName() {
		return this.UserName;
	}

	public void setPMI(String PMI) {
		this.PMI = PMI;
	}

	public String getPMI() {
		return this.PMI;
	}

	public void setUserId(String UserId) {
		this.UserId = UserId;
	}

	public String getUserId() {
		return this.UserId;
	}

	public void setEmail(String Email) {
		this.Email = Email;
	}

	public String getEmail() {
		return this.Email;
	}

	@Override
	public String toString() {
		// Each value follows its field name and a colon, and unset fields appear as the text null.
		return "  ApiTicket:" + ApiTicket + ",  EnterpriseId:" + EnterpriseId
				+ ",  ZhumuId:" + ZhumuId + ",  UserToken:" + UserToken
				+ ",  IMId:" + IMId + ",  UserName:" + UserName + "，  PMI:"
				+ PMI + ",  UserId:" + UserId + ",  Email:" + Email;
	}
}
