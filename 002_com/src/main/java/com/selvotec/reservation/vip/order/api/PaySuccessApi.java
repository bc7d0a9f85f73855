/*
 * Pairs a request and a response for the vipdiagnosis_orderPaySuccess endpoint. Callers subclass
 * Request to supply the order id and Response to handle the PaySuccessEntity result, then pass
 * both to the constructor.
 */
package com.selvotec.reservation.vip.order.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.reservation.vip.order.entity.PaySuccessEntity;

import java.util.HashMap;
import java.util.Map;

public class PaySuccessApi extends BaseAPI {

    public PaySuccessApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    public static abstract class Response extends AbsAPIResponse<PaySuccessEntity> {
        /**
         * Both callbacks do nothing by default, so a subclass overrides only the ones it needs.
         */
        @Override
        public void onSuccess(PaySuccessEntity paySuccessEntity) {

        }

        @Override
        public void onError(int errorCode, String msg) {

        }

        @Override
        public Class<PaySuccessEntity> getClazz() {
            return PaySuccessEntity.class;
        }
    }

    public static abstract class Request extends AbsAPIRequest {
        @Override
        public String getApi() {
            return "vipdiagnosis_orderPaySuccess";
        }

        @Override
        public Map<String, String> getParams() {
            // A fresh map is built on each call with getOrderId as its single entry. HashMap
            // accepts null, so a null id goes in as is.
            Map<String, String> map = new HashMap<>();
            map.put("orderId", getOrderId());
            return map;
        }


        public abstract String getOrderId();

    }
}
