/*
 * Response model whose content returns an order id and a haoDou value.
 */
package com.selvotec.reservation.vip.order.entity;

import com.selvotec.android.base.api.ResponseData;

public class VipOrder extends ResponseData {
	public Content content;

	public static class Content {
		public String orderId;
		public String haoDou;
	}
}
