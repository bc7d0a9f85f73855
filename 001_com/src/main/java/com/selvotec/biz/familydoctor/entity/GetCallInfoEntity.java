/*
 * Holds call info: coloured text lines in AskCallBackInfoList, a flag string ifCanCallRightRow and
 * an array of urgency texts, all kept as delivered.
 */
package com.selvotec.biz.familydoctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class GetCallInfoEntity extends ResponseData
{
	public Content content;

	public class Content
	{
		public List<AskCallBackInfoList> askCallBackInfoList;
		public String ifCanCallRightRow; //是否可以一键呼叫
		public String[] urgencyInfoList;
	}

	public class AskCallBackInfoList
	{
		public String content; // 文案描述
		public String color; // 文字颜色
	}
}
