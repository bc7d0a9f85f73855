package com.selvotec.biz.familydoctor.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * What the cashier needs to pay a family-doctor order.
 */
public class GetOrderPayMsgEntity extends ResponseEntity
{
	public Content content;

	public Content getContent()
	{
		return content;
	}

	public static class Content
	{
		public String totalOrderId;
		public String orderName;
		public String orderType;
		public String doctorName;
		public String spaceId;
		public String price;
		public String maxPayTime;
		public String className;
	}
}
