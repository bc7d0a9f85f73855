/*
 * Response holder whose content carries one isSuccess value, kept as a string rather than a
 * boolean; toString prints the content.
 */
package com.selvotec.android.a_patient.intention.entity;

import com.selvotec.android.base.api.ResponseData;

public class AddIntentionTagStatus extends ResponseData {

	public IntentionTagStatus content;

	@Override
	public String toString() {
		return "AddIntentionTagStatus {" +
				"content=" + content +
				'}';
	}

	public class IntentionTagStatus {
		public String isSuccess;
	}
}
