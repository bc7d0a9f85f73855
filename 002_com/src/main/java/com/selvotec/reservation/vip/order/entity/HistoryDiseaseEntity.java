/*
 * Paged response model: pageInfo carries page size, id, record and page counts as strings, and
 * content lists disease conditions by name and id.
 */
package com.selvotec.reservation.vip.order.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class HistoryDiseaseEntity extends ResponseData {
	public PageInfo pageInfo;
	public List<DiseaseInfo> content;
	
	public class PageInfo {
		public String pageSize;
		public String pageId;
		public String recordCount;
		public String pageCount;
	}
	public class DiseaseInfo {
		public String diseaseConditionName;
		public String diseaseConditionId;
		public boolean isChecked; // 本地添加是否选中
	}
}
