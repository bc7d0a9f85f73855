/*
 * Response model for a case reply, holding a signature string and an untyped content list on top
 * of ResponseData, filled through setters.
 */
package com.selvotec.ptt.flow.canreply;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class ReplayCaseEntity extends ResponseData {
	private String signature;
	private List<?> content;

	public void setSignature(String signature) {
		this.signature = signature;
	}
	public void setContent(List<?> content) {
		this.content = content;
	}
	public String getSignature() {
		return signature;
	}
	public List<?> getContent() {
		return content;
	}
	
}
