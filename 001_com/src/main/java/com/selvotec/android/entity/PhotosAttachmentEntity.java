/*
 * Extends ResponseData with a list of attachment entries, each with ids, a name, a time, a
 * thumbnail URL and a check flag. toString prints only that list.
 */
package com.selvotec.android.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class PhotosAttachmentEntity extends ResponseData {
	public List<PhotosAttachmentInfo> content;
	
	public static class PhotosAttachmentInfo {
		public String id;
		public String realAttachmentId;
		public String name;
		public String time;
		public String thumbnailUrl;
		public boolean isCheck;
	}

	@Override
	public String toString() {
		return "PhotosAttachmentEntity{" +
				"content=" + content +
				'}';
	}
}
