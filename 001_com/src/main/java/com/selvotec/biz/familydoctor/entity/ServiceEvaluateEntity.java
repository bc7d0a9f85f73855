/*
 * Holds a paged list of service evaluations: content carries Comment entries, the paging counts in
 * PageInfo and a button flag string. Comment fields are public and are also reachable through
 * plain getters and setters that read and write the same fields.
 */
package com.selvotec.biz.familydoctor.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 服务评价实体类
 */
public class ServiceEvaluateEntity extends ResponseEntity implements Serializable
{
	public Content content;

	public class Content implements Serializable
	{
		public ArrayList<Comment> commentList;
		public PageInfo pageInfo;
		public String isShowButton;//是否显示按钮
	}

	/**
	 * Inner class, so manual creation needs an entity instance, as entity.new Comment().
	 */
	public class Comment implements Serializable
	{
		public String commentId;
		public String commentContent;
		public String patientName;
		public String commentTime;
		public String serviceTip;

		/**
		 * Setters only assign, with no trimming or checks, so a null set here is returned as null.
		 */
		public void setServiceTip(String serviceTip)
		{
			this.serviceTip = serviceTip;
		}

		public String getServiceTip()
		{
			return this.serviceTip;
		}

		public void setCommentId(String commentId)
		{
			this.commentId = commentId;
		}

		public void setCommentContent(String commentContent)
		{
			this.commentContent = commentContent;
		}

		public void setPatientName(String patientName)
		{
			this.patientName = patientName;
		}

		public void setCommentTime(String commentTime)
		{
			this.commentTime = commentTime;
		}

		public String getCommentId()
		{
			return this.commentId;
		}

		public String getCommentContent()
		{
			return this.commentContent;
		}

		public String getPatientName()
		{
			return this.patientName;
		}

		public String getCommentTime()
		{
			return this.commentTime;
		}
	}

	/**
	 * Serializable, like the other nested types, so Content serializes with a non-null
	 * pageInfo.
	 */
	public class PageInfo implements Serializable
	{
		/**
		 * Stored as received text. pageCount is not computed from recordCount and pageSize here,
		 * so "25" and "10" need not come with "3".
		 */
		public String pageId;
		public String pageSize;
		public String recordCount;
		public String pageCount;
	}
}
