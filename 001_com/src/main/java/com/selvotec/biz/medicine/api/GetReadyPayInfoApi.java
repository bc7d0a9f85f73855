/*
 * Requests the information for an order awaiting payment from medicineSale_getReadyPayInfo and
 * parses it into a GetReadyPayInfoEntity. The constructor forwards the caller's request and
 * response to BaseAPI.
 */
package com.selvotec.biz.medicine.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.medicine.entity.GetReadyPayInfoEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * desc:获取待支付信息的接口
 */

public class GetReadyPayInfoApi extends BaseAPI {

	public GetReadyPayInfoApi(AbsAPIRequest request, AbsAPIResponse response) {
		super(request, response);
	}

	public static abstract class GetReadyPayInfoApiResponse extends AbsAPIResponse<GetReadyPayInfoEntity>{
		/**
		 * Both callbacks are empty, so whatever a subclass does not override is silently ignored.
		 */
		@Override
		public void onSuccess(GetReadyPayInfoEntity getReadyPayInfoEntity) {

		}

		@Override
		public void onError(int errorCode, String msg) {

		}

		@Override
		public Class<GetReadyPayInfoEntity> getClazz() {
			return GetReadyPayInfoEntity.class;
		}
	}

	public static abstract class GetReadyPayInfoApiRequest extends AbsAPIRequest{

		@Override
		public String getApi() {
			return "medicineSale_getReadyPayInfo";
		}

		@Override
		public Map<String, String> getParams() {
			// This method puts no entries into the map, so the request has no parameters of its
			// own.
			Map<String,String> params=new HashMap<>();
			return params;
		}
	}
}
