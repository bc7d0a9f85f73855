/*
 * Response model whose content type declares no fields and carries no data.
 */
package com.selvotec.reservation.vip.order.entity;

import com.selvotec.android.base.api.ResponseData;

public class StopAdmissionOrTimeOutEntity extends ResponseData{
	
	public Content content;
	
	public class Content{
		
	}
	
	

}
