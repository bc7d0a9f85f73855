/*
 * Describes one backend call, telorder_getAccountByUserIdAndOrderId, which fetches account data
 * for the current user and one order and decodes it as a UserAccountEntity. Callers subclass
 * Request to supply the order id and subclass Response to receive the result, then pass both to
 * the constructor. The user id is read from User each time getParams runs.
 */
package com.selvotec.ptt.me.pay.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.User;
import com.selvotec.ptt.me.telcase.UserAccountEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description:判断用户余额是否可以全额支付 ：
 */

public class PttAccountAPI extends BaseAPI {
    public PttAccountAPI(Request request, Response response) {
        super(request, response);
    }

    public static abstract  class Request extends AbsAPIRequest{

        @Override
        public String getApi() {
            return "telorder_getAccountByUserIdAndOrderId";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            params.put("userId", User.newInstance().getUserId() + "");
            params.put("orderId" , getOrderId());
            return params;
        }

        /**
         * Subclasses return the value sent as orderId. HashMap accepts null, so a null id goes
         * into the params as is.
         */
        public abstract String getOrderId();
    }

    public static abstract class Response extends AbsAPIResponse<UserAccountEntity> {

        @Override
        public Class<UserAccountEntity> getClazz() {
            return UserAccountEntity.class;
        }
    }
}
