/*
 * Asks whether a product can be ordered now. The abstract Request builds a new parameter map on
 * each getParams call from getProductId, which subclasses supply. The abstract Response fixes the
 * parsed type to IsCanOrderEntity and leaves onSuccess and onError to subclasses.
 */
package com.selvotec.reservation.vip.doctor.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.reservation.vip.doctor.entity.IsCanOrderEntity;

import java.util.HashMap;
import java.util.Map;

public class IsCanOrderApi extends BaseAPI{

    public IsCanOrderApi(Request request, Response response) {
        super(request, response);
    }

    public static abstract class Response extends AbsAPIResponse<IsCanOrderEntity> {

        @Override
        public Class<IsCanOrderEntity> getClazz() {
            return IsCanOrderEntity.class;
        }

    }

    public static abstract class Request extends AbsAPIRequest{
        @Override
        public String getApi() {
            return "vipdiagnosis_canOrderNow";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            // The product id from the subclass is sent under the key "vipWareId".
            map.put("vipWareId", getProductId());
            return map;
        }

        public abstract String getProductId();

    }
}
