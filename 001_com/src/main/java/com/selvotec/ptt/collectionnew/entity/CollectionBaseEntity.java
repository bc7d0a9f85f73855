/*
 * Abstract base for collection list responses, adding a selection flag and a typed content list.
 */
package com.selvotec.ptt.collectionnew.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public abstract class CollectionBaseEntity<T> extends ResponseData
{
	public boolean isChecked=false;
	public abstract List<T> getContent();
}
