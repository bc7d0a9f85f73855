package com.selvotec.biz.pay.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.pay.entity.UnionPayVerifyEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the server to confirm a UnionPay payment of a deposit order; the caller gives the values
 * through Request and gets the answer through Response.
 */
public class UnionPayVerifyApi extends BaseAPI {

    public interface Request {
        String getUserId();

        String getDepositeOrderId();

        String getSt();

        String getTn();
    }

    public interface Response {
        void onSuccess(UnionPayVerifyEntity result);

        void onError(int errorNo, String errMsg);
    }

    public UnionPayVerifyApi(final Request request, final Response response) {
        super(new AbsAPIRequest() {
            @Override
            public String getApi() {
                return "userpaycommon_unionPayVerify";
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("userId", request.getUserId());
                params.put("depositeOrderId", request.getDepositeOrderId());
                params.put("st", request.getSt());
                params.put("tn", request.getTn());
                return params;
            }
        }, new AbsAPIResponse<UnionPayVerifyEntity>() {
            @Override
            public void onSuccess(UnionPayVerifyEntity result) {
                response.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String msg) {
                response.onError(errorCode, msg);
            }

            @Override
            public Class<UnionPayVerifyEntity> getClazz() {
                return UnionPayVerifyEntity.class;
            }
        });
    }
}
