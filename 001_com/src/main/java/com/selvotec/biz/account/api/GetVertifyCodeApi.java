/*
 * Asks the server to send a withdrawal verification code to a mobile number under the api
 * "user_sendWithdrawCashVerifyCode", using the BaseAPI request and response pairing. A
 * GetVertifyRequest subclass supplies the number. A GetVertifyResponse subclass receives replies
 * parsed as GetVertifyCodeCallBackEntity.
 */
package com.selvotec.biz.account.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.account.entity.GetVertifyCodeCallBackEntity;

import java.util.HashMap;
import java.util.Map;

public class GetVertifyCodeApi extends BaseAPI {

	public GetVertifyCodeApi(AbsAPIRequest apiReq, AbsAPIResponse apiResp) {
		super(apiReq, apiResp);
	}
	
	public static abstract class GetVertifyRequest extends AbsAPIRequest{

		public abstract String getUserMobile();

		@Override
		public String getApi() {
			return "user_sendWithdrawCashVerifyCode";
		}

		@Override
		public Map<String, String> getParams() {
			// A fresh map holding only "userMobile" is built on each call. A null number from
			// getUserMobile is stored as a null value.
			Map<String, String> params = new HashMap<String, String>();
			params.put("userMobile", this.getUserMobile());
			return params;
		}
		
		
		
	}

	public static abstract class GetVertifyResponse extends AbsAPIResponse<GetVertifyCodeCallBackEntity>{

		@Override
		public void onSuccess(GetVertifyCodeCallBackEntity mainResp) {
			
		}

		@Override
		public void onError(int code, String errMsg) {
		
		}

		@Override
		public Class<GetVertifyCodeCallBackEntity> getClazz() {
			return GetVertifyCodeCallBackEntity.class;
		}
		
		
		
	}
}
