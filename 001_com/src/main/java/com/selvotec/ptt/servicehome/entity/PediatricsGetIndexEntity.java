package com.selvotec.ptt.servicehome.entity;

import com.selvotec.android.base.api.ResponseData;

public class PediatricsGetIndexEntity extends ResponseData
{
	public IndexDesc content;

	public class IndexDesc
	{
		public String desc;//	str	问诊服务引导语
		public String consultName;//	str	问诊类型名称（儿科代理问诊，没有名称则为空）
		public String sellingPoint;//	str	推荐理由，没有则为空
		public String isForwardHotLine;//	str	是否跳转热线咨询 0不跳；1跳

		/**
		 * Only the exact string "1" counts as true; null, "0" or anything else is false.
		 */
		public boolean isForwardHotLine() {
			return "1".equals(isForwardHotLine);
		}
	}
}
