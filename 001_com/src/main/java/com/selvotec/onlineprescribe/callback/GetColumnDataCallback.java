/*
 * Callback that receives the list of faculty beans from a search result.
 */
package com.selvotec.onlineprescribe.callback;

import com.selvotec.onlineprescribe.entity.SerachResultEntity;

import java.util.List;

public interface GetColumnDataCallback
{
	public void getColumnData(List<SerachResultEntity.facultyBean> columnBeans);
}
