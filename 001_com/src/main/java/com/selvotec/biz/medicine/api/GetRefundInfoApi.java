/*
 * Retrieves refund details from MedicineSale_BackMoneyDetailInfo and parses them into a
 * GetRefundInfoEntity. That entity class comes from the adapter package rather than the entity
 * package. The request and response subclasses pass through the constructor to BaseAPI.
 */
package com.selvotec.biz.medicine.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.medicine.adapter.GetRefundInfoEntity;

import java.util.HashMap;
import java.util.Map;

/**
 *查看退款详情
 */

public class GetRefundInfoApi extends BaseAPI {

	public GetRefundInfoApi(AbsAPIRequest request, AbsAPIResponse response) {
		super(request, response);
	}

	public static abstract class GetRefundInfoApiResponse extends AbsAPIResponse<GetRefundInfoEntity>{
		/**
		 * The empty bodies here and in onError mean a subclass must override them to see the
		 * refund details or a failure.
		 */
		@Override
		public void onSuccess(GetRefundInfoEntity getRefundInfoEntity) {

		}

		@Override
		public void onError(int errorCode, String msg) {

		}

		@Override
		public Class<GetRefundInfoEntity> getClazz() {
			return GetRefundInfoEntity.class;
		}
	}

	public static abstract class GetRefundInfoApiRequest extends AbsAPIRequest{

		@Override
		public String getApi() {
			return "MedicineSale_BackMoneyDetailInfo";
		}

		@Override
		public Map<String, String> getParams() {
			// The map is returned empty, so this request adds no parameters itself.
			Map<String,String> params=new HashMap<>();
			return params;
		}
	}
}
