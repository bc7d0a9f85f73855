/*
 * Response model whose content holds one string success flag from the server.
 */
package com.selvotec.prehospital.drgroup.entity;

import com.selvotec.android.base.api.ResponseData;

public class CommitApplyEntity extends ResponseData {

	public Content content;
	public static class Content {
		public String isSucces;
	}
}
