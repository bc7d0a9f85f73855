/*
 * Describes a call to "user_checkWithdrawCashVerifyCode" as a request/response pair handed to
 * BaseAPI. Callers subclass CheckVertifyRequest to supply the mobile number and code, and subclass
 * CheckVertifyCodResponse to receive a CheckVertifyCodeEntity.
 */
package com.selvotec.biz.account.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.account.entity.CheckVertifyCodeEntity;

import java.util.HashMap;
import java.util.Map;

public class CheckVertifyCodeApi extends BaseAPI {

    public CheckVertifyCodeApi(AbsAPIRequest absAPIRequest, AbsAPIResponse absAPIResponse) {
        super(absAPIRequest, absAPIResponse);
    }

    public static abstract class CheckVertifyRequest extends AbsAPIRequest {
        @Override
        public String getApi() {
            return "user_checkWithdrawCashVerifyCode";
        }

        @Override
        public Map<String, String> getParams() {

            // A fresh map is built on each call. Its values are whatever the abstract getters
            // return, nulls included, since HashMap accepts null values.
            Map<String, String> map = new HashMap<>();
            map.put("userMobile", getUserMobile());
            map.put("verifyCode", getVerifyCode());
            return map;
        }

        public abstract String getUserMobile();

        public abstract String getVerifyCode();

    }

    public static abstract class CheckVertifyCodResponse extends AbsAPIResponse<CheckVertifyCodeEntity> {

        /**
         * Both callbacks are empty by default, so a subclass that overrides neither ignores both
         * success and failure.
         */
        @Override
        public void onSuccess(CheckVertifyCodeEntity mainResp) {

        }

        @Override
        public void onError(int errorCode, String msg) {

        }

        @Override
        public Class<CheckVertifyCodeEntity> getClazz() {
            return CheckVertifyCodeEntity.class;
        }
    }
}
