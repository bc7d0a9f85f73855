/*
 * Holds the result of saving patient info: a refId, an fdOrderId and a message.
 */
package com.selvotec.biz.familydoctor.entity;

import com.selvotec.android.base.api.ResponseData;

public class SendPatientInfoEntity extends ResponseData
{
	public Content content;

	public class Content
	{
		public String refId;
		public String fdOrderId;
		public String msg;
	}
}
