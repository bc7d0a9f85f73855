/*
 * Submits a comment on an order to "vipdiagnosis_submitComment". A Request subclass supplies the
 * order id, score and text through three abstract getters, and getParams reads all three into a
 * new map on each call. A Response subclass receives the reply as a CommentSubmitEntity. The
 * constructor passes both objects to BaseAPI.
 */
package com.selvotec.reservation.vip.order.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.vip.order.entity.CommentSubmitEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 评价提交
 */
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
        public abstract String getCommentScore();
        public abstract String getContent();

        @Override
        public String getApi() {
            return "vipdiagnosis_submitComment";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            map.put("orderId", getOrderId());
            // The score is sent as a string, so the subclass decides its text form, e.g. "5".
            map.put("commentScore", getCommentScore());
            map.put("content", getContent());
            return map;
        }
    }
}
