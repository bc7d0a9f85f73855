/*
 * Loads the billing details of a case. The outer constructor builds the concrete request itself
 * from raw values, so callers supply only those values and a response subclass. The request picks
 * one of two endpoints by consult type and always sends caseType "flow". It also sends a
 * reGenerate flag derived from whether the price has changed.
 */
package com.selvotec.biz.netconsult.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.User;
import com.selvotec.biz.netconsult.entity.NetConsultPayInfoData;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取计费详情API
 *
 */

public class PayInfoDataApi extends BaseAPI{

	private static String CASE_ID="caseId";
	private static String CASE_TYPE="caseType";

	/**
	 * Key for the regenerate flag; its value is only ever "1" or "0".
	 */
	private static String RE_GENERATE="reGenerate";

	public PayInfoDataApi(String orderId, boolean isSimpleConsult, boolean afterPriceChanged,
						  String baseFlowId, String spaceId, GetNetConsultIntentionPayInfoRespone responeHandler) {
		// The request object is created here rather than passed in, so every PayInfoDataApi uses
		// GetNetConsultIntentionPayInfoApi.
		super(new GetNetConsultIntentionPayInfoApi(orderId, isSimpleConsult, afterPriceChanged, baseFlowId, spaceId), responeHandler);
	}

	public static abstract class GetNetConsultIntentionPayInfoRespone extends AbsAPIResponse<NetConsultPayInfoData> {

		@Override
		public void onSuccess(NetConsultPayInfoData intentionPayInfo) {

		}

		@Override
		public void onError(int errorCode, String msg) {

		}

		@Override
		public Class getClazz() {
			return NetConsultPayInfoData.class;
		}
	}

	public static class GetNetConsultIntentionPayInfoApi extends AbsAPIRequest{

		private String mOrderId;
		private boolean isSimpleConsult;
		private boolean afterPriceChanged;
		private String baseFlowId;
		private String spaceId;

		public GetNetConsultIntentionPayInfoApi(String orderId, boolean isSimpleConsult, boolean afterPriceChanged,
												String baseFlowId, String spaceId) {
			// setIsUseOldBaseUrl(true) is applied to every instance in the constructor, before any
			// fields are stored.
			setIsUseOldBaseUrl(true);
			mOrderId=orderId;
			this.isSimpleConsult = isSimpleConsult;
			this.afterPriceChanged = afterPriceChanged;
			this.baseFlowId = baseFlowId;
			this.spaceId = spaceId;
		}
		
		@Override
		public String getApi() {
			// Example: isSimpleConsult true calls getCaseServiceOrderChargeInfo; false calls
			// getCaseRechargeInfo. Both receive the same parameter map.
			return isSimpleConsult ? "getCaseServiceOrderChargeInfo" : "getCaseRechargeInfo";
		}

		@Override
		public Map<String, String> getParams() {
			Map<String, String> params = new HashMap<>();
			params.put("userId",String.valueOf(User.newInstance().getUserId()));

			params.put(CASE_ID, mOrderId);
			// The order id is sent as caseId, with the fixed caseType "flow".
			params.put(CASE_TYPE,"flow");

			params.put("baseFlowId", baseFlowId);
			params.put("spaceId", spaceId);
			//价格变更后重新生成时为1,否则为0
			if (afterPriceChanged) {
				// Example: afterPriceChanged true sends reGenerate=1. Otherwise reGenerate=0 is
				// sent, so the key is always present.
				params.put(RE_GENERATE, "1");
			} else {
				params.put(RE_GENERATE, "0");
			}
			return params;
		}
	}

}
