/*
 * Requests a page of hot comments for a space. The abstract Request reads the space id, page
 * number and page size from its subclass each time getParams runs and turns the two ints into
 * strings. Response parses the reply into HotCommentEntity.
 */
package com.selvotec.biz.familydoctor.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.familydoctor.entity.HotCommentEntity;

import java.util.HashMap;
import java.util.Map;

public class GetHotCommentApi extends BaseAPI {
    public GetHotCommentApi(Request request,
                            Response response) {
        super(request, response);
    }

    public static abstract class Request extends AbsAPIRequest {
        public abstract String getSpaceId();

        public abstract int getPageId();

        public abstract int getPageSize();

        @Override
        public String getApi() {
            return "familydoctor_gethotcomments";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            map.put("spaceId", getSpaceId());
            // The page number goes under the key page, not pageId, so getPageId() returning 2
            // sends page="2".
            map.put("page", getPageId() + "");
            map.put("pageSize", getPageSize() + "");
            return map;
        }
    }

    public static abstract class Response extends AbsAPIResponse<HotCommentEntity> {
        @Override
        public Class<HotCommentEntity> getClazz() {
            return HotCommentEntity.class;
        }
    }
}
