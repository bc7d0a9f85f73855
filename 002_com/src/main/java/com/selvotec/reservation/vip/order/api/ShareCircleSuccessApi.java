/*
 * Declares the request and response for the vipdiagnosis_vipShareSucceed endpoint. A caller
 * subclasses Request to give the order id and Response to handle ShareCircleSuccessEntity, then
 * passes both to the constructor.
 */
package com.selvotec.reservation.vip.order.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.reservation.vip.order.entity.ShareCircleSuccessEntity;

import java.util.HashMap;
import java.util.Map;

public class ShareCircleSuccessApi extends BaseAPI {

    public ShareCircleSuccessApi(Request request, Response response) {
        super(request, response);
    }

    /**
     * Unlike PaySuccessApi.Response, this class overrides neither onSuccess nor onError, so their
     * behaviour comes from AbsAPIResponse or the subclass.
     */
    public static abstract class Response extends AbsAPIResponse<ShareCircleSuccessEntity> {


        @Override
        public Class<ShareCircleSuccessEntity> getClazz() {
            return ShareCircleSuccessEntity.class;
        }
    }

    public static abstract class Request extends AbsAPIRequest {
        @Override
        public String getApi() {
            return "vipdiagnosis_vipShareSucceed";
        }

        @Override
        public Map<String, String> getParams() {
            // A new single-entry map is built on each call from getOrderId.
            Map<String, String> map = new HashMap<>();
            map.put("orderId", getOrderId());
            return map;
        }


        public abstract String getOrderId();

    }

}
