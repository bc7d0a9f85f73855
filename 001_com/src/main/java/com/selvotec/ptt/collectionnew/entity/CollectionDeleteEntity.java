/*
 * Response for a collection delete request, holding an untyped content list behind a plain setter
 * and getter.
 */
package com.selvotec.ptt.collectionnew.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class CollectionDeleteEntity extends ResponseData
{
	private List<?> content;

	public void setContent(List<?> content)
	{
		this.content = content;
	}

	public List<?> getContent()
	{
		return this.content;
	}
}
