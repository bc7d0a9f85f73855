/*
 * Pairs a request for the order-current-status endpoint with a response that is parsed into
 * CheckOrderDetailInfoEntity, and hands both to BaseAPI. Both nested classes are abstract, so
 * callers subclass them. The response's callbacks do nothing unless overridden, and the request
 * sends an empty parameter map unless getParams is overridden.
 */
package com.selvotec.biz.medicine.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.medicine.entity.CheckOrderDetailInfoEntity;

import java.util.HashMap;
import java.util.Map;

public class CheckOrderDetailInfoApi extends BaseAPI {

    public CheckOrderDetailInfoApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    public static abstract class CheckOrderDetailInfoApiResponse extends AbsAPIResponse<CheckOrderDetailInfoEntity> {

        @Override
        public Class<CheckOrderDetailInfoEntity> getClazz() {
            return CheckOrderDetailInfoEntity.class;
        }

        @Override
        public void onSuccess(CheckOrderDetailInfoEntity response) {

        }

        @Override
        public void onError(int errorCode, String msg) {

        }
    }


    public static abstract class CheckOrderDetailInfoApiRequest extends AbsAPIRequest {

        @Override
        public String getApi() {
            return "MedicineSale_getOrderCurrentStatus";
        }

        @Override
        public Map<String, String> getParams() {
            // A new empty map on each call. Subclasses that need parameters must supply their own.
            Map<String, String> params = new HashMap<>();
            return params;
        }
    }
}
