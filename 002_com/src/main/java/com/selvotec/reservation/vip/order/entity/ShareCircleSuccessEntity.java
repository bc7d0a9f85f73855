/*
 * Response model whose content holds an order id, a haoDou value and a tip text.
 */
package com.selvotec.reservation.vip.order.entity;

import com.selvotec.android.base.api.ResponseData;

public class ShareCircleSuccessEntity extends ResponseData {
	
	public Content content;
	
	public class Content{
		public String orderId;
		public String haoDou;
		public String tipInfo;
	}
}
