package com.selvotec.biz.familydoctor.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * The texts and switches of the "describe the problem" step of a family-doctor order.
 */
public class GetPatientProblemEntity extends ResponseEntity
{
	public Content content;

	public static class Content
	{
		public List<String> clinicDestDesc;
		public String submitPrompt;
		public String isSimpleProcess;
		public String validOrderId;
	}
}
