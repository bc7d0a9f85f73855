/*
 * Describes the MedicineSale_CancelOrder call and parses its reply into an OfflineSuccessEntity.
 * The caller gives the constructor a request and a response subclass, and the constructor forwards
 * both to BaseAPI.
 */
package com.selvotec.biz.medicine.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.medicine.entity.OfflineSuccessEntity;

import java.util.HashMap;
import java.util.Map;

/**
 *请求取消订单的接口
 */

public class CancelOrderApi extends BaseAPI {

	public CancelOrderApi(AbsAPIRequest request, AbsAPIResponse response) {
		super(request, response);
	}

	public static abstract class CancelOrderApiResponse extends AbsAPIResponse<OfflineSuccessEntity>{
		/**
		 * Empty on purpose, so a subclass that skips this override simply ignores the parsed
		 * result. onError works the same way for failures.
		 */
		@Override
		public void onSuccess(OfflineSuccessEntity cancelOrderApiEntity) {

		}

		@Override
		public void onError(int errorCode, String msg) {

		}

		@Override
		public Class<OfflineSuccessEntity> getClazz() {
			return OfflineSuccessEntity.class;
		}
	}

	public static abstract class CancelOrderApiRequest extends AbsAPIRequest{

		@Override
		public String getApi() {
			return "MedicineSale_CancelOrder";
		}

		@Override
		public Map<String, String> getParams() {
			// The map is created empty and returned as is, so this request adds no parameters of
			// its own.
			Map<String,String> params=new HashMap<>();
			return params;
		}
	}
}
