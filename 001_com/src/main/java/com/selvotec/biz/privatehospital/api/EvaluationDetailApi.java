package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.privatehospital.entity.EvaluationDetailEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 评价详情 of one order.
 */
public class EvaluationDetailApi extends BaseAPI {

    public EvaluationDetailApi(AbsAPIRequest request, AbsAPIResponse response) {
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
            return "registration_getEvaluationDetail";
        }

        public abstract String getOrderId();
    }

    public static abstract class Response extends AbsAPIResponse<EvaluationDetailEntity> {
        @Override
        public Class<EvaluationDetailEntity> getClazz() {
            return EvaluationDetailEntity.class;
        }
    }
}
