/*
 * Asks MedicineSale_getCurrentPrescriptionStatusNew whether a prescription is waiting for payment
 * and parses the answer into a CheckOrderInfoEntity. The request and response subclasses are
 * passed to the constructor and on to BaseAPI.
 */
package com.selvotec.biz.medicine.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.medicine.entity.CheckOrderInfoEntity;

import java.util.HashMap;
import java.util.Map;

/**
 *检测是否有待支付药方的接口
 */

public class CheckOrderInfoApi extends BaseAPI {

	public CheckOrderInfoApi(AbsAPIRequest request, AbsAPIResponse response) {
		super(request, response);
	}

	public static abstract class CheckOrderInfoApiResponse extends AbsAPIResponse<CheckOrderInfoEntity>{
		/**
		 * Both callbacks have empty bodies, so a subclass overrides only the one it needs. Any
		 * outcome it leaves alone is dropped.
		 */
		@Override
		public void onSuccess(CheckOrderInfoEntity checkOrderInfoEntity) {

		}

		@Override
		public void onError(int errorCode, String msg) {

		}

		@Override
		public Class<CheckOrderInfoEntity> getClazz() {
			return CheckOrderInfoEntity.class;
		}
	}

	public static abstract class CheckOrderInfoApiRequest extends AbsAPIRequest{

		@Override
		public String getApi() {
			return "MedicineSale_getCurrentPrescriptionStatusNew";
		}

		@Override
		public Map<String, String> getParams() {
			// No parameters are put into this map, so the request carries only what the base class
			// adds.
			Map<String,String> params=new HashMap<>();
			return params;
		}
	}
}
