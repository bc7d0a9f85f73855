package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.privatehospital.entity.OrderQueryEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Whether an order's time to pay has run out (查询订单是否超时).
 */
public class OrderQueryApi extends BaseAPI {

    public OrderQueryApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    public static class OrderQueryAPIRequest extends AbsAPIRequest {
        private final String orderId;

        public OrderQueryAPIRequest(String orderId) {
            this.orderId = orderId;
        }

        @Override
        public String getApi() {
            return "registration_isTimeOut";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            params.put("orderId", orderId);
            return params;
        }
    }

    public static abstract class OrderQueryRequestAPIRespone extends AbsAPIResponse<OrderQueryEntity> {
        @Override
        public Class<OrderQueryEntity> getClazz() {
            return OrderQueryEntity.class;
        }
    }
}
