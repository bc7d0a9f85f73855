/*
 * Fetches the comment introduction for one order from "vipdiagnosis_commentIntro". The caller
 * subclasses Request to supply the order id and subclasses Response to handle a CommentInfoEntity.
 * The constructor hands both objects to BaseAPI.
 */
package com.selvotec.reservation.vip.order.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.reservation.vip.order.entity.CommentInfoEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取 评价盖层信息
 */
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
         * getParams reads this each time it builds the map, so the subclass can return the current
         * order id.
         */
        public abstract String getOrderId();

        @Override
        public String getApi() {
            return "vipdiagnosis_commentIntro";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            // A null order id goes into the map unchanged, since HashMap accepts null values.
            map.put("orderId", getOrderId());
            return map;
        }
    }
}
