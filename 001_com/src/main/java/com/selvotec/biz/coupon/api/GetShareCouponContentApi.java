/*
 * Describes the "telorder_newShare" request and a response base parsed as
 * CouponShareContentEntity. Unlike the sibling APIs, the constructor accepts any request and
 * response, so the caller builds both. The request is abstract: a subclass supplies orderId and
 * type, which getParams reads each time it builds the map.
 */
package com.selvotec.biz.coupon.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.coupon.entity.CouponShareContentEntity;

import java.util.HashMap;
import java.util.Map;

public class GetShareCouponContentApi extends BaseAPI {

    public GetShareCouponContentApi(AbsAPIRequest apiRequest, AbsAPIResponse apiResponse) {
        super(apiRequest, apiResponse);
    }

    public static abstract class GetShareCouponContentResponse extends AbsAPIResponse<CouponShareContentEntity> {
        /**
         * These are empty defaults, so a subclass only needs to override the callbacks it actually
         * uses.
         */
        @Override
        public void onSuccess(CouponShareContentEntity mainResp) {

        }

        @Override
        public void onError(int errno, String errmsg) {

        }

        @Override
        public Class<CouponShareContentEntity> getClazz() {
            return CouponShareContentEntity.class;
        }

    }

    public static abstract class CheckVertifyRequest extends AbsAPIRequest {

        @Override
        public String getApi() {
            return "telorder_newShare";
        }

        public abstract String getOrderId();

        public abstract String getType();

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();

            map.put("orderId", getOrderId());
            map.put("type", getType());

            return map;
        }
    }
}
