/*
 * Describes the request that submits a cancellation of an order, with the chosen reason id and any
 * free-text reason, and the response that carries a SubmitNetConsultOrderEntity. The request
 * stores its three values at construction. Each time getParams runs, it puts them into a fresh
 * parameter map together with the current user id. The outer constructor passes request and
 * response to BaseAPI.
 */
package com.selvotec.biz.netconsult.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.User;
import com.selvotec.biz.netconsult.entity.SubmitNetConsultOrderEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交取消订单
 */

public class SubmitCancelNetConsultOrderApi extends BaseAPI {
    /**
     * 订单id
     */
    private static String ORDER_ID = "orderId";
    /**
     * 取消理由id
     */
    private static String RESONS_ID = "resonsId";
    /**
     * 其他理由
     */
    private static String OTHER_REASONS = "otherReasons";

    /**
     * The parameter types are this class's own nested types, not the like-named ones nested in
     * GetCancelNetConsultOrderInfoApi.
     */
    public SubmitCancelNetConsultOrderApi(GetCancleNetConsultOrderInfoApiRequest absAPIRequest, GetCancleNetConsultOrderInfoApiRespone respone) {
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
        /**
         * 取消理由id
         */
        private String mResonsId;
        /**
         * 其他理由
         */
        private String mOtherReasons;

        /**
         * Values are stored as given and not checked, so an empty reason id or empty other reason
         * is sent as it is.
         */
        public GetCancleNetConsultOrderInfoApiRequest(String order_id, String resons_id, String other_reasons) {
            mOrderId = order_id;
            mResonsId = resons_id;
            mOtherReasons = other_reasons;
        }

        @Override
        public String getApi() {
            return "purchasecase_submitOrderInfo";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<String, String>();
            // The user id is taken at the moment the map is built, not at construction.
            map.put("userId", String.valueOf(User.newInstance().getUserId()));
            map.put(SubmitCancelNetConsultOrderApi.ORDER_ID, mOrderId);
            map.put(SubmitCancelNetConsultOrderApi.RESONS_ID, mResonsId);
            // All four keys are put on every call; a null value is stored in the HashMap as null
            // rather than being left out.
            map.put(SubmitCancelNetConsultOrderApi.OTHER_REASONS, mOtherReasons);
            return map;
        }
    }

    /**
     * 结果类
     */
    public static abstract class GetCancleNetConsultOrderInfoApiRespone extends AbsAPIResponse<SubmitNetConsultOrderEntity> {
        @Override
        public Class getClazz() {
            // Returns the same class as the AbsAPIResponse type parameter.
            return SubmitNetConsultOrderEntity.class;
        }

        @Override
        public void onSuccess(SubmitNetConsultOrderEntity submitNetConsultOrderEntity) {

        }

        @Override
        public void onError(int errorCode, String description) {

        }
    }
}
