/*
 * Searches drugs by name, one page at a time, and parses the reply into DrugListEntity. The
 * response class is concrete but its callbacks are empty. The request is abstract: subclasses
 * supply the name, page id and page size, which getParams reads each time it is called.
 */
package com.selvotec.biz.simpleclinic.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.simpleclinic.entity.DrugListEntity;

import java.util.HashMap;
import java.util.Map;

public class SearchDrugApi extends BaseAPI {
	public SearchDrugApi(SearchDrugResquest request, SearchDrugResponse response) {
		super(request, response);
	}

	public static class SearchDrugResponse extends AbsAPIResponse<DrugListEntity> {
		@Override
		public void onSuccess(DrugListEntity drugListEntity) {

		}

		@Override
		public Class<DrugListEntity> getClazz() {
			return DrugListEntity.class;
		}

		@Override
		public void onError(int errorCode, String errorMessage) {

		}
	}

	public static abstract class SearchDrugResquest extends AbsAPIRequest {


		@Override
		public String getApi() {
			return "clinic_searchDrugs";
		}

		@Override
		public Map<String, String> getParams() {

			Map<String, String> map = new HashMap<String, String>();
			map.put("drugName", getDrugName());
			// Page values are sent as decimal strings; for example, page 2 with size 20 sends "2"
			// and "20".
			map.put("pageId", "" + getPageId());
			map.put("pageSize", "" + getPageSize());
			return map;
		}

		/**
		 * Each of these three is called every time getParams runs, so their values at that moment
		 * are the ones sent.
		 */
		abstract public String getDrugName();

		abstract public int getPageId();

		abstract public int getPageSize();

	}
}
