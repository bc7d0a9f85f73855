/*
 * Response model whose content holds an order's time, doctor name, icon, address, order id, state
 * and beans, all as strings.
 */
package com.selvotec.reservation.vip.order.entity;

import com.selvotec.android.base.api.ResponseData;

public class CommentForceEntity extends ResponseData{
	
	public Content content;
	
	public class Content{
		public String time;
		public String doctorName;
		public String icon;
		public String address;
		public String orderId;
		public String state;
		public String beans;
	}
	
	public static final String STATE = "1"; // 1 : 强制评价
}
