/*
 * Fetches the refund detail of a purchase order from purchasecase_showRefundDetail and parses it
 * into a RefundNetConsultDetailEntity. The nested request builds the userId and orderId
 * parameters, and the nested response fixes the parse type.
 */
package com.selvotec.biz.netconsult.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.User;
import com.selvotec.biz.netconsult.entity.RefundNetConsultDetailEntity;

import java.util.HashMap;
import java.util.Map;

public class GetRefundNetConsultOrderDetailApi extends BaseAPI{
	
	private static String ORDER_ID = "orderId";

	/**
	 * The constructor takes any AbsAPIRequest and AbsAPIResponse, so it is up to the caller to
	 * pair it with the nested types below.
	 */
	public GetRefundNetConsultOrderDetailApi(AbsAPIRequest request, AbsAPIResponse respone) {
		super(request,respone);
	}
	
	public static abstract class GetRefundNetConsultOrderDetailResponseApi extends AbsAPIResponse<RefundNetConsultDetailEntity>{

		@Override
		public void onSuccess(RefundNetConsultDetailEntity responseData) {

		}

		@Override
		public void onError(int errorCode, String msg) {

		}

		@Override
		public Class getClazz() {
			return RefundNetConsultDetailEntity.class;
		}
		
	}
	public static abstract class GetRefundNetConsultOrderDetailRequestApi extends AbsAPIRequest {
		
		private String mOrderId;

		public GetRefundNetConsultOrderDetailRequestApi(String orderid) {
			mOrderId = orderid;
		}

		@Override
		public String getApi() {
			return "purchasecase_showRefundDetail";
		}

		@Override
		public Map<String, String> getParams() {
			Map<String, String> params = new HashMap<>();
			// userId comes from User at the time getParams is called. orderId is the value given
			// to the request constructor.
			params.put("userId", String.valueOf(User.newInstance().getUserId()));
			params.put(ORDER_ID, mOrderId);
			return params;
		}

	}

}
