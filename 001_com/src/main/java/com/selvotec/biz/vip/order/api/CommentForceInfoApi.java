/*
 * Pairs a request and a response for the endpoint that asks for a VIP comment, and callers
 * subclass both halves. The request sends no parameters, and the response is parsed as
 * CommentForceEntity.
 */
package com.selvotec.biz.vip.order.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.reservation.vip.order.entity.CommentForceEntity;

import java.util.HashMap;
import java.util.Map;

public class CommentForceInfoApi extends BaseAPI {
    public CommentForceInfoApi(CommentForceInfoApi.Request request, CommentForceInfoApi.Response response) {
        super(request, response);
    }

    public abstract static class Response extends AbsAPIResponse<CommentForceEntity> {

        @Override
        public Class<CommentForceEntity> getClazz() {
            return CommentForceEntity.class;
        }
    }

    public abstract static class Request extends AbsAPIRequest {

        @Override
        public String getApi() {
            return "vipdiagnosis_askForVipComment";
        }

        @Override
        public Map<String, String> getParams() {
            // A fresh empty map is returned on each call, so the request carries no parameters of
            // its own.
            return new HashMap<String, String>();
        }
    }
}
