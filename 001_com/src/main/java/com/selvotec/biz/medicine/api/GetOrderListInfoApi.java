/*
 * Requests the prescription order list from medicinesale_recipeList and parses the reply into a
 * GetOrderListEntity. The caller's request and response subclasses go straight through the
 * constructor to BaseAPI.
 */
package com.selvotec.biz.medicine.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.medicine.entity.GetOrderListEntity;

import java.util.HashMap;
import java.util.Map;

/**
 *获取药方订单列表的接口
 */

public class GetOrderListInfoApi extends BaseAPI {

	public GetOrderListInfoApi(AbsAPIRequest request, AbsAPIResponse response) {
		super(request, response);
	}

	public static abstract class GetOrderListInfoApiResponse extends AbsAPIResponse<GetOrderListEntity>{
		/**
		 * Left empty, so the parsed list is ignored unless a subclass overrides this method.
		 * Errors are handled the same way by onError.
		 */
		@Override
		public void onSuccess(GetOrderListEntity getOrderListEntity) {

		}

		@Override
		public void onError(int errorCode, String msg) {

		}

		@Override
		public Class<GetOrderListEntity> getClazz() {
			return GetOrderListEntity.class;
		}
	}

	public static abstract class GetOrderListInfoApiRequest extends AbsAPIRequest{

		@Override
		public String getApi() {
			return "medicinesale_recipeList";
		}

		@Override
		public Map<String, String> getParams() {
			// Nothing is added to this map, so this request sends no parameters of its own.
			Map<String,String> params=new HashMap<>();
			return params;
		}
	}
}
