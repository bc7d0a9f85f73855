/*
 * Pairs a request for the order-detail endpoint with a response that is parsed into
 * GetOrderDetailInfoEntity, and passes both to BaseAPI. The nested request and response are
 * abstract and meant to be subclassed. As written, the response callbacks do nothing and the
 * request sends no parameters. A caller must override getParams to send any, and override the
 * callbacks to act on the result.
 */
package com.selvotec.biz.medicine.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.medicine.entity.GetOrderDetailInfoEntity;

import java.util.HashMap;
import java.util.Map;

public class GetOrderDetailInfoApi extends BaseAPI {


    public GetOrderDetailInfoApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    public static abstract class GetOrderDetailInfoApiResponse extends AbsAPIResponse<GetOrderDetailInfoEntity> {

        @Override
        public Class<GetOrderDetailInfoEntity> getClazz() {
            return GetOrderDetailInfoEntity.class;
        }

        @Override
        public void onSuccess(GetOrderDetailInfoEntity response) {

        }

        @Override
        public void onError(int errorCode, String msg) {

        }
    }


    public static abstract class GetOrderDetailInfoApiRequest extends AbsAPIRequest {

        @Override
        public String getApi() {
            return "MedicineSale_OrderDetailInfoNew";
        }

        @Override
        public Map<String, String> getParams() {
            // Returned empty, so a subclass has to override this method to send any parameters.
            Map<String, String> params = new HashMap<>();

            return params;
        }
    }
}
