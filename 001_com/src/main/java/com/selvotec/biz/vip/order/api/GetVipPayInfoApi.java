/*
 * Loads the payment info for a VIP package order. A Request subclass supplies the order id, which
 * getParams puts under orderId, and a Response subclass receives GetVipPayInfoEntity.
 */
package com.selvotec.biz.vip.order.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.reservation.vip.order.entity.GetVipPayInfoEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 获取 套餐的支付信息
 */
public class GetVipPayInfoApi extends BaseAPI {

    /**
     * Accepts any request and response pair; the nested classes are the ones bound to this
     * endpoint and entity.
     */
    public GetVipPayInfoApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    public static abstract class Request extends AbsAPIRequest {

        public abstract String getOrderId();

        @Override
        public String getApi() {
            return "vipdiagnosis_getVipPayInfo";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            params.put("orderId", getOrderId());
            return params;
        }
    }

    public static abstract class Response extends AbsAPIResponse<GetVipPayInfoEntity> {

        /**
         * Both callbacks are empty defaults, so a subclass only has to override the ones it needs.
         */
        @Override
        public void onSuccess(GetVipPayInfoEntity mainResp) {
        }

        @Override
        public void onError(int errorCode, String msg) {
        }

        @Override
        public Class<GetVipPayInfoEntity> getClazz() {
            return GetVipPayInfoEntity.class;
        }
    }
}
