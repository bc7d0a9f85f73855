/*
 * Asks vipdiagnosis_canOrderNow whether a product can be ordered now, in the BaseAPI style with
 * separate request and response objects. The caller's Request subclass supplies the product id,
 * and its Response subclass handles the IsCanOrderEntity result.
 */
package com.selvotec.biz.vip.doctor.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.reservation.vip.doctor.entity.IsCanOrderEntity;

import java.util.HashMap;
import java.util.Map;

public class IsCanOrderApi extends BaseAPI {
    public IsCanOrderApi(Request request, Response response) {
        super(request, response);
    }

    public static abstract class Request extends AbsAPIRequest {
        public abstract String getProductId();

        @Override
        public String getApi() {
            return "vipdiagnosis_canOrderNow";
        }

        @Override
        public Map<String, String> getParams() {
            // A new map is built on each call, holding only vipWareId taken from getProductId.
            Map<String, String> map = new HashMap<>();
            map.put("vipWareId", getProductId());
            return map;
        }
    }

    public static abstract class Response extends AbsAPIResponse<IsCanOrderEntity> {


        @Override
        public Class<IsCanOrderEntity> getClazz() {
            return IsCanOrderEntity.class;
        }
    }
}
