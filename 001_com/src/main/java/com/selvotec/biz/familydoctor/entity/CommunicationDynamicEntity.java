package com.selvotec.biz.familydoctor.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * The latest exchanges between family doctors and their patients, one line of text each.
 */
public class CommunicationDynamicEntity extends ResponseEntity
{
	private ContentBean content;

	public ContentBean getContent()
	{
		return content;
	}

	public static class ContentBean
	{
		private List<DynamicListBean> dynamicList;

		public List<DynamicListBean> getDynamicList()
		{
			return dynamicList;
		}

		public static class DynamicListBean
		{
			private String text;

			public String getText()
			{
				return text;
			}
		}
	}
}
