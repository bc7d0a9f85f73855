/*
 * Holds the reply of the app close info request, a content object with one url string.
 */
package com.selvotec.ptt.servicehome.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * @description:APP关闭状态
 */
public class AppCloseInfoEntity extends ResponseData
{
	public Content content;

	public class Content
	{
		public String url;//跳转链接
	}
}
