/*
 * Submits a comment for an order. A Request subclass provides the order id, score and content,
 * which getParams copies into a new map on every call. A Response subclass receives the parsed
 * CommentSubmitEntity.
 */
package com.selvotec.biz.vip.order.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.vip.order.entity.CommentSubmitEntity;

import java.util.HashMap;
import java.util.Map;

public class CommentSubmitApi extends BaseAPI {
    public CommentSubmitApi(Request request, Response response) {
        super(request, response);
    }

    public abstract static class Response extends AbsAPIResponse<CommentSubmitEntity> {

        @Override
        public Class<CommentSubmitEntity> getClazz() {
            return CommentSubmitEntity.class;
        }
    }

    public abstract static class Request extends AbsAPIRequest {
        public abstract String getOrderId();

        /**
         * The score travels as a String; no range or format is checked before it is sent.
         */
        public abstract String getCommentScore();

        public abstract String getContent();

        @Override
        public String getApi() {
            return "vipdiagnosis_submitComment";
        }

        @Override
        public Map<String, String> getParams() {
            // Each call builds a new map with exactly these three keys, in no fixed order since it
            // is a HashMap.
            Map<String, String> params = new HashMap<>();
            params.put("orderId", getOrderId());
            params.put("commentScore", getCommentScore());
            params.put("content", getContent());
            return params;
        }
    }
}
