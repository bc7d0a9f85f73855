package com.selvotec.android.test.liujiajie;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * One page of the user's medical requests, parsed into TestListEntity.
 */
public class getTestListAPI extends BaseAPI {
    public getTestListAPI(GetTestListAPIRequest request, GetTestListAPIRespone response) {
        super(request, response);
    }

    public static abstract class GetTestListAPIRequest extends AbsAPIRequest {
        @Override
        public String getApi() {
            return "intention_getIntentionlistbyuserid";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            map.put("pageId", getPageId());
            map.put("pageSize", getPageSize());
            return map;
        }

        public abstract String getPageId();

        public abstract String getPageSize();
    }

    public static abstract class GetTestListAPIRespone extends AbsAPIResponse<TestListEntity> {
        @Override
        public Class getClazz() {
            return TestListEntity.class;
        }
    }
}
