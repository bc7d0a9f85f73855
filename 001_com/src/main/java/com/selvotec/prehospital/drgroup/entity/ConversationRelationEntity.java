/*
 * Response model whose content holds the conversation id returned by the server.
 */
package com.selvotec.prehospital.drgroup.entity;

import com.selvotec.android.base.api.ResponseData;

public class ConversationRelationEntity extends ResponseData {

    public Content content;

	public static class Content {
		public String conversationId;
	}
}
