/*
 * Pairs a request and a response for the simple-clinic submit endpoint through BaseAPI. Both
 * nested classes are abstract, so callers subclass them. By default the request names the endpoint
 * and sends no parameters. The response shows errors as a long toast and does nothing on success.
 */
package com.selvotec.biz.simpleclinic.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.simpleclinic.entity.CommitOrderResponseEntity;

import java.util.HashMap;
import java.util.Map;

public class CreateOrderApi extends BaseAPI {

	public CreateOrderApi(PutCreateInfoApiRequest request, PutCreateInfoApiRespone respone) {
		super(request, respone);
	}

	public abstract static class PutCreateInfoApiRespone extends
			AbsAPIResponse<CommitOrderResponseEntity> {

		@Override
		public void onSuccess(CommitOrderResponseEntity result) {
		}

		@Override
		public void onError(int errno, String errMsg) {
			ToastUtil.longShow(errMsg);
		}

		@Override
		public Class getClazz() {
			return CommitOrderResponseEntity.class;
		}

	}

	public abstract static class PutCreateInfoApiRequest extends AbsAPIRequest {
		@Override
		public String getApi() {
			return "patientrecipe_simpleClinicSubmit";
		}

		@Override
		public Map<String, String> getParams() {
			// A new empty map is built on each call, so any order data must come from a subclass
			// override.
			Map<String, String> maps = new HashMap<>();
			return maps;
		}

	}

}
