/*
 * Requests the home banner list and types the reply as HomeBannerEntity. The request works as a
 * template: getParams reads four values from abstract getters that each subclass supplies. The
 * reply's maxId holds maxDoctorId and maxSourceId fields, named like two of those parameters.
 */
package com.selvotec.ptt.servicehome.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.ptt.servicehome.entity.HomeBannerEntity;

import java.util.HashMap;
import java.util.Map;

public class HomeBannerAPI extends BaseAPI {
	
	/**
	 * Accepts any AbsAPIRequest and AbsAPIResponse, not only the nested subclasses, and forwards
	 * them to BaseAPI.
	 */
	public HomeBannerAPI(AbsAPIRequest request, AbsAPIResponse response) {
		super(request, response);
	}

	public static abstract class HomeBannerAPIRespone extends AbsAPIResponse<HomeBannerEntity> {
		
		@Override
		public Class getClazz() {
			return HomeBannerEntity.class;
		}

	}

	public static abstract class HomeBannerAPIRequest extends AbsAPIRequest {

		@Override
		public String getApi() {
			return "user_getNewBannerImg4User";
		}

		@Override
		public Map<String, String> getParams() {
			Map<String, String> params = new HashMap<String, String>();
			params.put("pageId", getPageId());
			params.put("maxDoctorId", getAPIMaxDoctorId());
			params.put("maxSourceId", getAPIMaxSourceId());
			params.put("refreshWhere", getRefreshWhere());
			return params;
		}

		public abstract String getPageId();

		public abstract String getAPIMaxDoctorId();

		public abstract String getAPIMaxSourceId();

		public abstract String getRefreshWhere();
	}
}
