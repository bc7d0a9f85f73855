/*
 * Describes one request that asks the server for the reasons an order can be cancelled. The nested
 * request class supplies the API name and the parameters, and the nested response class names
 * CancelNetConsultOrderInfoEntity as the result type. The outer constructor hands both to BaseAPI.
 * Both nested classes are abstract, so a caller passes subclasses of them.
 */
package com.selvotec.biz.netconsult.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.User;
import com.selvotec.biz.netconsult.entity.CancelNetConsultOrderInfoEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取取消订单的理由
 */

public class GetCancelNetConsultOrderInfoApi extends BaseAPI {
    /**
     * 订单id
     */
    private static String ORDER_ID = "orderId";

    public GetCancelNetConsultOrderInfoApi(GetCancleNetConsultOrderInfoApiRequest absAPIRequest, GetCancleNetConsultOrderInfoApiRespone respone) {
        super(absAPIRequest, respone);
    }

    /**
     * 请求类
     */
    public static abstract class GetCancleNetConsultOrderInfoApiRequest extends AbsAPIRequest {
        /**
         * 订单id
         */
        private String mOrderId;

        public GetCancleNetConsultOrderInfoApiRequest(String order_id) {
            mOrderId = order_id;
        }

        @Override
        public String getApi() {
            // The API name this request is sent under; SubmitCancelNetConsultOrderApi uses a
            // different name for the submit step.
            return "purchasecase_getCancelOrderInfo";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<String, String>();
            // The user id is read each time the parameters are built, not when the request is
            // created, so it reflects whoever is logged in at that moment.
            map.put("userId", String.valueOf(User.newInstance().getUserId()));
            map.put(GetCancelNetConsultOrderInfoApi.ORDER_ID, mOrderId);
            return map;
        }
    }

    /**
     * 结果类
     */
    public static abstract class GetCancleNetConsultOrderInfoApiRespone extends AbsAPIResponse<CancelNetConsultOrderInfoEntity> {
        @Override
        public Class getClazz() {
            // Returns the same class as the AbsAPIResponse type parameter.
            return CancelNetConsultOrderInfoEntity.class;
        }


        @Override
        public void onSuccess(CancelNetConsultOrderInfoEntity cancleNetConsultOrderInfoEntity) {

        }

        @Override
        public void onError(int errorCode, String description) {

        }
    }
}
