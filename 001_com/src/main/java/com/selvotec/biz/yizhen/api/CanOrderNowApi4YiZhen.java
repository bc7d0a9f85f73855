/*
 * Checks whether a product can be ordered now. The request sends the product id from a subclass,
 * and the response reads the reply as CanOrderNowEntity. Callers subclass both abstract nested
 * types and pass them to the BaseAPI constructor.
 */
package com.selvotec.biz.yizhen.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.yizhen.bean.CanOrderNowEntity;

import java.util.HashMap;
import java.util.Map;

public class CanOrderNowApi4YiZhen extends BaseAPI {

	public CanOrderNowApi4YiZhen(AbsAPIRequest request, AbsAPIResponse response) {
		super(request, response);
	}

	public static abstract class CanOrderNowResponse4YiZhen extends AbsAPIResponse<CanOrderNowEntity> {
		/**
		 * Empty default, so a subclass overrides only the callbacks it uses.
		 */
		@Override
		public void onSuccess(CanOrderNowEntity response) {
			
		}

		@Override
		public void onError(int errorCode, String msg) {
			
		}

		@Override
		public Class<CanOrderNowEntity> getClazz() {
			return CanOrderNowEntity.class;
		}
	}

	public static abstract class CanOrderNowRequest4YiZhen extends AbsAPIRequest {
		@Override
		public String getApi() {
			return "freediagnosis_canOrderNow4YiZhen";
		}

		@Override
		public Map<String, String> getParams() {
			Map<String, String> params = new HashMap<String, String>();
			// getProductId is called each time getParams runs, so the id is read when the
			// parameters are built, not when the request object is created.
			params.put("productId", getProductId());
			return params;
		}

		public abstract String getProductId();
		
	}
}
