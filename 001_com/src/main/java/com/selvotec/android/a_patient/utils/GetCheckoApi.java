/*
 * Pairs a request and a response for the clinic_getNotice API. The request sends the current
 * user's id and an order id as parameters. The response delivers a GetCheckSheetEntity to
 * onSuccess, or an error code and message to onError. Both classes are abstract, so callers
 * subclass them and pass the pair to the constructor.
 */
package com.selvotec.android.a_patient.utils;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.User;

import java.util.HashMap;
import java.util.Map;

public class GetCheckoApi extends BaseAPI {
	public GetCheckoApi(GetCheckoApiRequest request, GetCheckoApiRespone response) {
		super(request, response);
	}

	
	private static String ORDER_ID="orderId";
	public static abstract class GetCheckoApiRequest extends AbsAPIRequest {
		private String mOrderId;

		public GetCheckoApiRequest() {
		}

		public GetCheckoApiRequest(String orderId) {
			mOrderId = orderId;
		}

		@Override
		public String getApi() {
			return "clinic_getNotice";
		}
		
		@Override
		public Map<String, String> getParams() {
			Map<String, String> map = new HashMap<String, String>();
			map.put("userId", String.valueOf(User.newInstance().getUserId()));
			// With the no-argument constructor mOrderId stays null, and the HashMap stores that
			// null as the orderId value.
			map.put(ORDER_ID, mOrderId);
			return map;
		}
	}
	
	public static abstract class GetCheckoApiRespone extends AbsAPIResponse<GetCheckSheetEntity> {
		@Override
		public void onSuccess(GetCheckSheetEntity data) {
			
		}
		
		@Override
		public void onError(int errorCode, String msg) {
		}
		
		@Override
		public Class getClazz() {
			return GetCheckSheetEntity.class;
		}
	}
	
}
