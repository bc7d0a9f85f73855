/*
 * Submits a refund request for a purchase order to purchasecase_cancelPurchaseOrderOfFlow. The
 * reply is parsed into a RefundNetConsultOrderApplyEntity. The caller pairs subclasses of the two
 * abstract nested classes and hands them to BaseAPI.
 */
package com.selvotec.biz.netconsult.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.User;
import com.selvotec.biz.netconsult.entity.RefundNetConsultOrderApplyEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交退款申请
 *
 */

public class SubmitRefundNetConsultOrderApplyApi extends BaseAPI{

	private static final String ORDER_ID = "orderId";
	public SubmitRefundNetConsultOrderApplyApi(AbsAPIRequest request, AbsAPIResponse respone) {
		super(request, respone);
	}

	/**
	 * Only getClazz is defined here. Success and error handling is left to subclasses.
	 */
	public static abstract class NetConsultApplyRefundApiResponse extends AbsAPIResponse<RefundNetConsultOrderApplyEntity> {

		@Override
		public Class getClazz() {
			return RefundNetConsultOrderApplyEntity.class;
		}
	}

	public static abstract class NetConsultApplyRefundApiRequest extends AbsAPIRequest {

		private String mOrderId;

		public NetConsultApplyRefundApiRequest(String orderId) {
			mOrderId = orderId;
		}

		@Override
		public String getApi() {
			return "purchasecase_cancelPurchaseOrderOfFlow";
		}

		@Override
		public Map<String, String> getParams() {
			HashMap<String, String> map = new HashMap<>();
			// userId is read from User when getParams runs; the order id goes under ORDER_ID.
			map.put("userId", String.valueOf(User.newInstance().getUserId()));
			map.put(ORDER_ID, mOrderId);
			return map;
		}

	}
}
