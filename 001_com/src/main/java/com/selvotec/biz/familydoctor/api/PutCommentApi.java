/*
 * Submits a comment. The abstract Request reads the order id, space id, comment text and cover
 * from its subclass each time getParams is called. Response parses the server's answer into
 * PutCommentEntity.
 */
package com.selvotec.biz.familydoctor.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.familydoctor.entity.PutCommentEntity;

import java.util.HashMap;
import java.util.Map;

public class PutCommentApi extends BaseAPI {
    public PutCommentApi(Request request, Response response) {
        super(request, response);
    }

    public static abstract class Request extends AbsAPIRequest {
        public abstract String getOrderId();

        public abstract String getSpaceId();

        public abstract String getContent();

        public abstract String getCover();

        @Override
        public String getApi() {
            return "familydoctor_commentSet";
        }

        @Override
        public Map<String, String> getParams() {
            // Each getter is called once per getParams call, so a subclass returns its values as
            // they stand at that moment; a null from a getter goes into the map as a null value.
            Map<String, String> map = new HashMap<>();
            map.put("orderId", getOrderId());
            map.put("spaceId", getSpaceId());
            map.put("content", getContent());//评论内容
            map.put("cover", getCover());
            return map;
        }
    }

    public static abstract class Response extends AbsAPIResponse<PutCommentEntity> {
        @Override
        public Class<PutCommentEntity> getClazz() {
            return PutCommentEntity.class;
        }
    }
}
