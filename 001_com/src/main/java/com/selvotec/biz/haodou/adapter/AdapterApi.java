/*
 * Targets an endpoint built from the base address passed to the constructor plus a fixed path for
 * the present list.
 */
package com.selvotec.biz.haodou.adapter;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;

/**
 * 适配器
 */
public class AdapterApi extends BaseAPI {
	private String baseUrl = "http://203.0.113.10/presentapi";

	public AdapterApi(String baseUrl, AbsAPIRequest request,
			AbsAPIResponse response) {
		super(request, response);
		// Overwrites the field's initial value, so only the address passed in is ever used to
		// build the URL.
		this.baseUrl = baseUrl;
	}

	@Override
	protected String getAPIUrl() {
		// The full request address, built from the base address.
		return baseUrl + "/getPresentList";
	}


}
