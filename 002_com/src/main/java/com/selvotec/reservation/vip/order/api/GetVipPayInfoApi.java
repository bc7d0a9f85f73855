/*
 * Fetches payment information for one order from "vipdiagnosis_getVipPayInfo". A Request subclass
 * supplies the order id, which is sent as "orderId". A Response subclass handles the
 * GetVipPayInfoEntity reply and overrides the empty onSuccess and onError as needed. The
 * constructor accepts any request and response pair and passes them to BaseAPI.
 */
package com.selvotec.reservation.vip.order.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.reservation.vip.order.entity.GetVipPayInfoEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * vip支付信息
 */
public class GetVipPayInfoApi extends BaseAPI {

    public GetVipPayInfoApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    public abstract static class Request extends AbsAPIRequest {

        public abstract String getOrderId();

        @Override
        public String getApi() {
            return "vipdiagnosis_getVipPayInfo";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            // getOrderId is called again every time the parameters are built, so a changed id is
            // picked up.
            map.put("orderId", getOrderId());
            return map;
        }
    }

    public abstract static class Response extends AbsAPIResponse<GetVipPayInfoEntity> {

        @Override
        public void onSuccess(GetVipPayInfoEntity payInfoEntity) {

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
