package com.selvotec.biz.familydoctor.entity;

import com.selvotec.android.base.http.ResponseEntity;

/**
 * Whether the user may apply for a call with the doctor now: status "1" yes, else one is pending.
 */
public class GetApplyCallBtnEntity extends ResponseEntity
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
