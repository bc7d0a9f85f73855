/*
 * Bank details submission reply. getIsSuccess() is true only for isSuccess "1", and false for null
 * too.
 */
package com.selvotec.biz.account.entity;

import com.selvotec.android.base.api.ResponseData;

public class CommitBankMsgRespEntity extends ResponseData {

	/**
	 * 返回结果主体
	 */
	public CommitBankMsgResp content;

	public class CommitBankMsgResp {
		public String isSuccess;
		public String errMsg;

		public boolean getIsSuccess() {
			return "1".equalsIgnoreCase(isSuccess);
		}
	}
}
