/*
 * Wraps one Content object whose fields are all strings, including the balance, points and unread
 * counts, so any numeric use of them needs parsing.
 */
package com.selvotec.android.a_patient.home;

import com.selvotec.android.base.api.ResponseData;

public class UserStatusInfo extends ResponseData{
	public Content content;
	public class Content{
	    public String hasService;// 是否有约号未就诊订单
	    public String integral;// 我的积分
	    public String amount;// 我的余额
	    public String haodouAmout;// 好豆数目
	    public String patientId;// 好大夫身份id
	    public String unReadRecordCount;// 看病记录内未读数
	    public String patientName;
	}
}
