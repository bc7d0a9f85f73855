/*
 * Fetches an intention's detail by its id. BaseAPI is given a request object, which names the
 * intention_showIntentionDetail endpoint and builds its parameters, and a response object, which
 * names NetIntentionDetailInfo as the type to parse into. Both nested classes are abstract, so
 * callers subclass them and override the empty onSuccess and onError to act on the result.
 */
package com.selvotec.biz.netconsult.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.User;
import com.selvotec.biz.netconsult.entity.NetIntentionDetailInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 根据福利单id获取福利单详情
 */
public class GetNetIntentionDetailInfoApi extends BaseAPI {
	public GetNetIntentionDetailInfoApi(GetNetIntentionDetailInfoApiRequest request,GetNetIntentionDetailInfoApiRespone respone) {
		super(request, respone);
	}

	/**
	 * Parameter key for the intention id, used by getParams below.
	 */
	private static String INTENTION_ID = "intentionId";
	public static abstract class GetNetIntentionDetailInfoApiRespone extends AbsAPIResponse<NetIntentionDetailInfo> {
		@Override
		public void onSuccess(NetIntentionDetailInfo NetIntentionDetailInfo) {

		}

		@Override
		public void onError(int error, String msg) {

		}

		@Override
		public Class getClazz() {
			return NetIntentionDetailInfo.class;
		}
	}

	public static abstract class GetNetIntentionDetailInfoApiRequest extends AbsAPIRequest {

		private String intentionId;

		public GetNetIntentionDetailInfoApiRequest(String intentionId) {
			this.intentionId = intentionId;
		}

		@Override
		public String getApi() {
			return "intention_showIntentionDetail";
		}

		@Override
		public Map<String, String> getParams() {
			Map<String, String> params = new HashMap<>();
			// userId is read from User each time getParams runs, so it holds the user at that
			// moment, not at construction.
			params.put("userId", String.valueOf(User.newInstance().getUserId()));
			params.put(INTENTION_ID, intentionId);
			return params;
		}

	}
}
