/*
 * Pairs a request and a response for "vipdiagnosis_askForVipComment" and passes both to BaseAPI.
 * Callers subclass the abstract Request and Response. Request sends no parameters, and Response
 * only declares CommentForceEntity as the reply type.
 */
package com.selvotec.reservation.vip.order.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.reservation.vip.order.entity.CommentForceEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求VIP评价信息
 */
public class CommentForceInfoApi extends BaseAPI {
    public CommentForceInfoApi(Request request, Response response) {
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
            // Returns an empty map, not null, so the call goes out with no parameters.
            Map<String, String> map = new HashMap<>();
            return map;
        }
    }
}
