/*
 * Response model whose content holds a payment success flag string and a tip text.
 */
package com.selvotec.reservation.vip.order.entity;

import com.selvotec.android.base.api.ResponseData;

public class PaySuccessEntity extends ResponseData {
	
	public Content content;
	
	public class Content{
		public String isPaySuccess;
		public String paySuccessTipInfo;
	}
	
}
