package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.privatehospital.entity.AdditionalEvaluatInfoEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 追加评价的问题与已填的回答, of one order.
 */
public class AdditionalEvaluatInfoApi extends BaseAPI {

    public AdditionalEvaluatInfoApi(AbsAPIRequest request, AbsAPIResponse response) {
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
            return "registration_getAdditionalEvaluation";
        }

        public abstract String getOrderId();
    }

    public static abstract class Response extends AbsAPIResponse<AdditionalEvaluatInfoEntity> {
        @Override
        public Class<AdditionalEvaluatInfoEntity> getClazz() {
            return AdditionalEvaluatInfoEntity.class;
        }
    }
}
