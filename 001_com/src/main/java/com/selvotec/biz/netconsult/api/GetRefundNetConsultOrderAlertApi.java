/*
 * Fetches refund information for a purchase order from purchasecase_getCanRefundInfo and parses it
 * into a RefundNetConsultOrderAlertEntity. The caller builds the abstract request from an order id
 * and subclasses the abstract response. Both are then passed to BaseAPI together.
 */
package com.selvotec.biz.netconsult.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.User;
import com.selvotec.biz.netconsult.entity.RefundNetConsultOrderAlertEntity;

import java.util.HashMap;
import java.util.Map;

public class GetRefundNetConsultOrderAlertApi extends BaseAPI{
	private static String ORDER_ID = "orderId";
	public GetRefundNetConsultOrderAlertApi(GetRefundNetConsultOrderAlertApiRequest request,GetRefundNetConsultOrderAlertApiRespone respone) {
		super(request, respone);
	}

	/**
	 * onSuccess and onError do nothing here; a subclass overrides them to use the result, while
	 * getClazz fixes the type the reply is parsed into.
	 */
	public static abstract class GetRefundNetConsultOrderAlertApiRespone extends AbsAPIResponse<RefundNetConsultOrderAlertEntity> {
		@Override
		public void onSuccess(RefundNetConsultOrderAlertEntity refundNetConsultOrderAlertEntity) {

		}

		@Override
		public void onError(int error, String msg) {

		}

		@Override
		public Class getClazz() {
			return RefundNetConsultOrderAlertEntity.class;
		}
	}

	public static abstract class GetRefundNetConsultOrderAlertApiRequest extends AbsAPIRequest {

		private String mOrderId;

		public GetRefundNetConsultOrderAlertApiRequest(String orderId) {
			mOrderId = orderId;
		}

		@Override
		public String getApi() {
			return "purchasecase_getCanRefundInfo";
		}

		@Override
		public Map<String, String> getParams() {
			Map<String, String> params = new HashMap<>();
			// Two parameters are sent: the current user's id, read when getParams runs, and the
			// order id stored at construction.
			params.put("userId", String.valueOf(User.newInstance().getUserId()));
			params.put(ORDER_ID, mOrderId);
			return params;
		}

	}
}
