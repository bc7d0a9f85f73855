/*
 * Callback that hands a list of SerachResultEntity.facultyBean items to its implementer.
 */
package com.selvotec.biz.yizhen.callback;

import com.selvotec.biz.yizhen.bean.SerachResultEntity;

import java.util.List;

public interface GetColumnDataCallback {
	public void getColumnData(List<SerachResultEntity.facultyBean> columnIndex);
}
