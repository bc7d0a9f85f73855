/*
 * Fetches the information shown after a telephone reservation has been paid, under
 * "freediagnosis_getReservationProcessHitOnPaid". The caller subclasses an abstract request
 * holding the order id and an abstract response that parses into PaySuccessEntity, whose callbacks
 * do nothing by default.
 */
package com.selvotec.biz.telorder.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.User;
import com.selvotec.biz.telorder.entity.PaySuccessEntity;

import java.util.HashMap;
import java.util.Map;

public class GetPaySuccessInfoApi extends BaseAPI {
    /**
     * The parameter key for the order id.
     */
    private static String ORDER_ID = "orderId";

    public GetPaySuccessInfoApi(GetPaySuccessInfoApiRequest request, GetPaySuccessInfoApiRespone respone) {
        super(request, respone);
    }

    public abstract static class GetPaySuccessInfoApiRespone extends AbsAPIResponse<PaySuccessEntity> {

        @Override
        public void onSuccess(PaySuccessEntity cancleNetConsultOrderInfoEntity) {
        }

        @Override
        public void onError(int errno, String errmsg) {

        }

        @Override
        public Class getClazz() {
            return PaySuccessEntity.class;
        }

    }

    public abstract static class GetPaySuccessInfoApiRequest extends AbsAPIRequest {
        private String mOrderId;
        public GetPaySuccessInfoApiRequest(String orderId) {
            // Only the order id is kept here; the user id is read later, when the parameters are
            // built.
            mOrderId = orderId;
        }

        @Override
        public String getApi() {
            return "freediagnosis_getReservationProcessHitOnPaid";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            // The user id comes from the User instance at the moment getParams runs, so it
            // reflects whoever is signed in when the request is sent.
            map.put("userId", String.valueOf(User.newInstance().getUserId()));
            // The order id is sent as given, even when it is null.
            map.put(ORDER_ID, mOrderId);
            return map;
        }
    }
}
