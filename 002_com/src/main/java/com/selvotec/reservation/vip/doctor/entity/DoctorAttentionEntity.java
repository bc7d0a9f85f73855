/*
 * A response wrapper whose only payload is a success flag string inside Content.
 */
package com.selvotec.reservation.vip.doctor.entity;

import com.selvotec.android.base.api.ResponseData;

public class DoctorAttentionEntity extends ResponseData {
	public Content content;

	public class Content {
		public String isSuccess; // 0 失败，1 成功
	}
}
