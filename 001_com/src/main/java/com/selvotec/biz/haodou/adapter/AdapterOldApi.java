package com.selvotec.biz.haodou.adapter;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.base.api.Constans;

/**
 * Sends a request of the newer stack to the older mobile API (Constans.Old_BASE_URL).
 */
public class AdapterOldApi extends BaseAPI {

	public AdapterOldApi(AbsAPIRequest request, AbsAPIResponse response) {
		super(request, response);
	}

	@Override
	protected String getAPIUrl() {
		return Constans.Old_BASE_URL.concat(getRequest().getApi());
	}
}
