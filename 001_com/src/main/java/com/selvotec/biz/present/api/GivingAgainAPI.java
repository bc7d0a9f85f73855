/*
 * Sends the id of an existing present order to present_copyPresentOrderNew and parses the reply
 * into PresentCommonPayEntity. Callers subclass GetOrderAPIRequest with the order id and
 * GetOrderAPIResponse for the result. They then hand both to the GivingAgainAPI constructor, which
 * passes them to BaseAPI.
 */
package com.selvotec.biz.present.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.present.entity.PresentCommonPayEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 再次转赠：复制已有的转赠订单
 */
public class GivingAgainAPI extends BaseAPI {

    public GivingAgainAPI(AbsAPIRequest req, AbsAPIResponse res) {
        super(req, res);
    }

    /**
     * 产品转赠
     */
public static abstract class GetOrderAPIRequest extends AbsAPIRequest {
        /**
         * Package-private field, set once in the constructor and sent under the presentOrderId
         * key.
         */
        String presentOrderId;
        public GetOrderAPIRequest(String id) {
            presentOrderId = id;
        }

        @Override
        public String getApi() {
            return "present_copyPresentOrderNew";
        }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // PRESENT_ORDER_ID is declared further down in the outer class. As a static constant, it
        // can be used here regardless of that order.
        params.put(PRESENT_ORDER_ID, presentOrderId);
        return params;
    }
}

    private static final String PRESENT_ORDER_ID = "presentOrderId";

    public static abstract class GetOrderAPIResponse extends AbsAPIResponse<PresentCommonPayEntity> {
        /**
         * Both callbacks are empty, so a subclass must override onSuccess to use the result.
         */
        @Override
        public void onSuccess(PresentCommonPayEntity payModelEntity) {

        }

        @Override
        public void onError(int errorCode, String msg) {

        }

        @Override
        public Class<PresentCommonPayEntity> getClazz() {
            return PresentCommonPayEntity.class;
        }
    }

}
