/*
 * Holds a response whose content carries a type string and a message string.
 */
package com.selvotec.biz.familydoctor.entity;

import com.selvotec.android.base.api.ResponseData;

public class CallMyDoctorEntity extends ResponseData
{
	public Content content;

	public class Content
	{
		public String type;
		public String msg;
	}
}
