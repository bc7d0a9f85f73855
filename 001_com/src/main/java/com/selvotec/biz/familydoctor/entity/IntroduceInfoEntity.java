package com.selvotec.biz.familydoctor.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

/**
 * The family-doctor service introduction: its picture, its titled paragraphs and a page of
 * comments.
 */
public class IntroduceInfoEntity extends ResponseEntity
{
	public Content content;

	public static class Content
	{
		public ArrayList<ImageInfo> imageList;
		public ArrayList<TagList> titleList;
		public ArrayList<ServiceEvaluateEntity.Comment> commentList;
		public String isShowButton;
		public PageInfo pageInfo;
	}

	public static class ImageInfo
	{
		public String imageUrl;
	}

	public static class TagList
	{
		private String tag;
		private String title;
		private String content;

		public String getTag()
		{
			return tag;
		}

		public String getTitle()
		{
			return title;
		}

		public String getContent()
		{
			return content;
		}
	}

	public static class PageInfo
	{
		public String pageCount;
	}
}
