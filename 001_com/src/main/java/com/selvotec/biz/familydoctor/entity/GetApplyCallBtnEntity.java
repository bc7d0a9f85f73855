package com.selvotec.biz.familydoctor.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * Whether the user may apply for a call with the doctor now: status "1" yes, else one is pending.
 */
public class GetApplyCallBtnEntity extends ResponseData
{
	private Content content;

	public Content getContent()
	{
		return content;
	}

	public static class Content
	{
		private String status;

		public String getStatus()
		{
			return status;
		}
	}
}
