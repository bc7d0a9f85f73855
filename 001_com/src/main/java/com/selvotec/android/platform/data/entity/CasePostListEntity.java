/*
 * Holds one post as text fields, an int delete flag and an array of attachment ids, and builds a
 * one-line summary in toString.
 */
package com.selvotec.android.platform.data.entity;

public class CasePostListEntity {

	private String postId;
	private String content;
	private String postTime;
	private String userId;
	private int canDelete;
	/**
	 * The array is stored and returned by reference, so a caller changing it after
	 * setAttachmentIds, or through getAttachmentIds, changes this object's contents.
	 */
	private String[] attachmentIds;
	private String adminComment;

	public String getAdminComment() {
		return adminComment;
	}

	public String[] getAttachmentIds() {
		return attachmentIds;
	}

	public int getCanDelete() {
		return canDelete;
	}

	public String getContent() {
		return content;
	}

	public String getPostId() {
		return postId;
	}

	public String getPostTime() {
		return postTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setAdminComment(String adminComment) {
		this.adminComment = adminComment;
	}

	public void setAttachmentIds(String[] attachmentIds) {
		this.attachmentIds = attachmentIds;
	}

	public void setCanDelete(int canDelete) {
		this.canDelete = canDelete;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public void setPostTime(String postTime) {
		this.postTime = postTime;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String toString() {
		// ids stays null when the array is null or empty, so both cases print
		// "attachmentIds:[null]"; otherwise ids are joined with commas, e.g. {"4","9"} gives
		// "4,9".
		String ids = null;
		if (attachmentIds != null && attachmentIds.length > 0) {
			ids = attachmentIds[0];
			for (int i = 1; i < attachmentIds.length; ++i)
				ids = ids + "," + attachmentIds[i];
		}

		// postId, postTime and canDelete are not printed; a null userId or content prints as
		// "null", and adminComment prints null the same way through concatenation.
		return "userId:" + ((this.userId == null) ? "null" : this.userId)
				+ "content:"
				+ ((this.content == null) ? "null" : this.content)
				+ "adminComent" + this.adminComment + " attachmentIds:[" + ids
				+ "]";
	}
}
