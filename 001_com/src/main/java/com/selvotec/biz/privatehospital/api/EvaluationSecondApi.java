package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.privatehospital.entity.EvaluationSecondEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务评价第二步的问题与已填的回答, of one order.
 */
public class EvaluationSecondApi extends BaseAPI {

    public EvaluationSecondApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    public static abstract class Request extends AbsAPIRequest {
        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            params.put("orderId", getOrderId());
            return params;
        }

        @Override
        public String getApi() {
            return "registration_getEvaluationSecond";
        }

        public abstract String getOrderId();
    }

    public static abstract class Response extends AbsAPIResponse<EvaluationSecondEntity> {
        @Override
        public Class<EvaluationSecondEntity> getClazz() {
            return EvaluationSecondEntity.class;
        }
    }
}
