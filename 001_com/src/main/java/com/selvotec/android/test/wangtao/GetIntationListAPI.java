/*
 * Describes one paged list request for BaseAPI. Callers subclass the request to supply the page
 * number and page size, which getParams sends with the fixed API name. They subclass the response
 * so that the result is parsed into MyTestEntity through getClazz.
 */
package com.selvotec.android.test.wangtao;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;

import java.util.HashMap;
import java.util.Map;

public class GetIntationListAPI extends BaseAPI {
    public GetIntationListAPI(GetIntationListAPIRequest request, GetIntationListAPIResponse response) {
        super(request, response);
    }

    public static abstract class GetIntationListAPIRequest extends AbsAPIRequest {
        @Override
        public String getApi() {
            return "intention_getIntentionlistbyuserid";
        }

        @Override
        public Map<String, String> getParams() {
            // A new map is built on each call, so the page values come from the subclass at the
            // moment the parameters are read.
            Map<String, String> map = new HashMap<>();
            map.put("pageId", getPageId());
            map.put("pageSize", getPageSize());
            return map;
        }

        public abstract String getPageId();

        public abstract String getPageSize();
    }

    public static abstract class GetIntationListAPIResponse extends AbsAPIResponse<MyTestEntity> {
        @Override
        public Class getClazz() {
            return MyTestEntity.class;
        }
    }
}
