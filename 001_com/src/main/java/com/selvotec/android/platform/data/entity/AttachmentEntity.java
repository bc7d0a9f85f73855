/*
 * Holds an id and two text links for one item and renders all three in toString.
 */
package com.selvotec.android.platform.data.entity;

public class AttachmentEntity {
	private String id;
	private String thumbnailUrl;
	private String orgImgURl;
	public String getId() {
		return id;
	}
	public String getOrgImgURl() {
		return orgImgURl;
	}
	public String getThumbnailUrl() {
		return thumbnailUrl;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setOrgImgURl(String orgImgURl) {
		this.orgImgURl = orgImgURl;
	}
	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}
	
	public String toString()
	{
		// Only id gets an explicit null check, though concatenation already prints null as "null"
		// for the other two, and no separator falls between a value and the next label, so id 7
		// gives "Attachment: [id:7thumbnailUrl:...".
		return "Attachment: [id:"+(id==null?"null":id)+"thumbnailUrl:"+thumbnailUrl+"orgImgURl:"+orgImgURl+"]";
	}
}
