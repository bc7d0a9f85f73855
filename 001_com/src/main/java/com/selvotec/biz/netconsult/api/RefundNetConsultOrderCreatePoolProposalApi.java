/*
 * Asks purchasecase_createPoolIntention to create a pool intention from an existing purchase
 * order. The reply is parsed into a RefundNetConsultOrderCreatePoolProposalEntity. The caller
 * subclasses both abstract nested classes: the request supplies the order id, and the response
 * supplies the result handling.
 */
package com.selvotec.biz.netconsult.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.User;
import com.selvotec.biz.netconsult.entity.RefundNetConsultOrderCreatePoolProposalEntity;

import java.util.HashMap;
import java.util.Map;

public class RefundNetConsultOrderCreatePoolProposalApi extends BaseAPI {
	public RefundNetConsultOrderCreatePoolProposalApi(RefundNetConsultOrderCreatePoolProposalApiRequest request,RefundNetConsultOrderCreatePoolProposalApiRespone respone) {
		super(request, respone);
	}

	/**
	 * Default onSuccess and onError are empty; only getClazz does work here.
	 */
	public static abstract class RefundNetConsultOrderCreatePoolProposalApiRespone extends AbsAPIResponse<RefundNetConsultOrderCreatePoolProposalEntity> {
		@Override
		public void onSuccess(RefundNetConsultOrderCreatePoolProposalEntity refundNetConsultOrderCreatePoolProposalEntity) {

		}

		@Override
		public void onError(int error, String msg) {

		}

		@Override
		public Class getClazz() {
			return RefundNetConsultOrderCreatePoolProposalEntity.class;
		}
	}

	public static abstract class RefundNetConsultOrderCreatePoolProposalApiRequest extends AbsAPIRequest {

		/**
		 * Order id given at construction and sent unchanged by getParams.
		 */
		private String mOrderId;

		public RefundNetConsultOrderCreatePoolProposalApiRequest(String orderId) {
			mOrderId = orderId;
		}

		@Override
		public String getApi() {
			return "purchasecase_createPoolIntention";
		}

		@Override
		public Map<String, String> getParams() {
			Map<String, String> params = new HashMap<>();
			params.put("userId", String.valueOf(User.newInstance().getUserId()));
			// Unlike the sibling refund APIs, which send orderId, this endpoint receives the order
			// id under the key purchaseOrderId.
			params.put("purchaseOrderId", mOrderId);
			return params;
		}

	}
}
