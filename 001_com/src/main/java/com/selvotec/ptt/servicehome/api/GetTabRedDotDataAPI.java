/*
 * Pairs a request to the user_getTabBarRedPoint endpoint, sent with no parameters, with a response
 * typed to TabRedDotEntity. The response's onSuccess and onError are empty, so callers override
 * only the ones they need. Both nested classes are abstract and go to the constructor, which
 * forwards them to BaseAPI.
 */
package com.selvotec.ptt.servicehome.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.ptt.servicehome.entity.TabRedDotEntity;

import java.util.HashMap;
import java.util.Map;

public class GetTabRedDotDataAPI extends BaseAPI {

	public GetTabRedDotDataAPI(GetTabRedDotDataAPIRequest request,
			GetTabRedDotDataAPIRespone response) {
		super(request, response);
	}

	public static abstract class GetTabRedDotDataAPIRespone extends
			AbsAPIResponse<TabRedDotEntity> {

		@Override
		public void onSuccess(TabRedDotEntity content) {

		}

		@Override
		public void onError(int errorCode, String errorMessage) {

		}

		@Override
		public Class getClazz() {
			return TabRedDotEntity.class;
		}

	}

	public static abstract class GetTabRedDotDataAPIRequest extends
			AbsAPIRequest {

		@Override
		public String getApi() {
			return "user_getTabBarRedPoint";
		}

		@Override
		public Map<String, String> getParams() {
			Map<String, String> params = new HashMap<String, String>();
			return params;
		}
	}
}
