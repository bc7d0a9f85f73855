/*
 * Response model whose content holds payment details for an order: id, doctor name, type, max pay
 * time, price, name and class name.
 */
package com.selvotec.reservation.vip.order.entity;

import com.selvotec.android.base.api.ResponseData;

public class GetVipPayInfoEntity extends ResponseData {
	
	public VipPayInfoEntity content;
	
	public class VipPayInfoEntity{
		public String orderId;
		public String docName;
		public String orderType;
		public String maxPayTime;
		public String price;
		public String orderName;
		public String className;
	}
	
}
