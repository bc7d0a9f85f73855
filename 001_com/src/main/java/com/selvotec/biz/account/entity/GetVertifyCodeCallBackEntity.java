/*
 * Reply to the send-code request. getIsSuccess is true only when isSuccess equals "1", and false
 * when it is null.
 */
package com.selvotec.biz.account.entity;

import com.selvotec.android.base.api.ResponseData;

public class GetVertifyCodeCallBackEntity extends ResponseData{
	public class GetVertifyCodeCallBack{
		public String isSuccess;
		public String errMsg;
		public boolean getIsSuccess(){
			return "1".equalsIgnoreCase(isSuccess);
		}
	}

	/**
	 * 返回结果主体
	 */
	public GetVertifyCodeCallBack content;
}
