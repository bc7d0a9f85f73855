/*
 * Wraps the comment intro call as a request and response pair handed to BaseAPI. A Request
 * subclass supplies the order id, and a Response subclass handles the CommentInfoEntity result.
 */
package com.selvotec.biz.vip.order.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.reservation.vip.order.entity.CommentInfoEntity;

import java.util.HashMap;
import java.util.Map;

public class CommentInfoApi extends BaseAPI {
    public CommentInfoApi(Request request, Response response) {
        super(request, response);
    }

    public abstract static class Response extends AbsAPIResponse<CommentInfoEntity> {

        @Override
        public Class<CommentInfoEntity> getClazz() {
            return CommentInfoEntity.class;
        }
    }

    public abstract static class Request extends AbsAPIRequest {

        /**
         * Read on each getParams call; a null id is still put into the map as a null value, since
         * HashMap allows it.
         */
        public abstract String getOrderId();

        @Override
        public String getApi() {
            return "vipdiagnosis_commentIntro";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            params.put("orderId", getOrderId());
            return params;
        }
    }
}
