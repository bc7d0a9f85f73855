/*
 * Holds a response whose content carries a single picture string.
 */
package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.api.ResponseData;

public class GetFindDoctorTitleIconEntity extends ResponseData {
	public Content content;
	public class Content {
		public String picture;
	}
}
