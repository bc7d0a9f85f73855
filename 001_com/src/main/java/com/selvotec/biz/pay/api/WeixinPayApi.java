package com.selvotec.biz.pay.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.pay.entity.WeixinPayEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays an order by the pay type of PayDto (微信: the WeChat prepay request).
 */
public class WeixinPayApi extends BaseAPI {

    public WeixinPayApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    public static abstract class Request extends AbsAPIRequest {
        @Override
        public String getApi() {
            return "pay_payOrder";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            params.put("orderId", getOrderId());
            params.put("orderType", getOrderType());
            params.put("payType", getPayType());
            params.put("price", getPrice());
            params.put("useBalance", getUseBalance());
            return params;
        }

        public abstract String getOrderId();

        public abstract String getOrderType();

        public abstract String getPayType();

        public abstract String getPrice();

        public abstract String getUseBalance();
    }

    public static abstract class Response extends AbsAPIResponse<WeixinPayEntity> {
        @Override
        public Class<WeixinPayEntity> getClazz() {
            return WeixinPayEntity.class;
        }
    }
}
