/*
 * Fetches drug keyword suggestions for a name typed by the user and parses the reply into
 * DrugKeywordsListEntity. The response class is concrete with empty callbacks, so it ignores
 * results unless subclassed. The abstract request supplies only the drug name through getDrugName.
 */
package com.selvotec.biz.simpleclinic.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.simpleclinic.entity.DrugKeywordsListEntity;

import java.util.HashMap;
import java.util.Map;

public class SearchDrugKeywordsApi extends BaseAPI {
	public SearchDrugKeywordsApi(SearchDrugKeywordsApiResquest request, SearchDrugKeywordsApiResponse respone) {
		super(request, respone);
	}

	public static class SearchDrugKeywordsApiResponse extends AbsAPIResponse<DrugKeywordsListEntity> {


		@Override
		public void onSuccess(DrugKeywordsListEntity result) {
		}

		@Override
		public void onError(int errorCode, String errorMessage) {
		}

		@Override
		public Class<DrugKeywordsListEntity> getClazz() {
			return DrugKeywordsListEntity.class;
		}
	}

	public static abstract class SearchDrugKeywordsApiResquest extends AbsAPIRequest {


		@Override
		public String getApi() {
			return "clinic_searchDrugKeyWords";
		}

		@Override
		public Map<String, String> getParams() {

			Map<String, String> map = new HashMap<String, String>();
			// getDrugName is called when getParams runs, so the value sent is its result at that
			// moment, not at construction.
			map.put("drugName", getDrugName());
			return map;
		}

		abstract public String getDrugName();

	}
}
