/*
 * Defines the info-flow call. Request names the API and sends one pageId parameter taken from a
 * subclass getter. Response binds the reply to HomeMessageDataInfo.
 */
package com.selvotec.android.homenew;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;

import java.util.HashMap;
import java.util.Map;

public class HomeMessageAPI extends BaseAPI {
    public HomeMessageAPI(Request request, Response response) {
        super(request, response);
    }

    public static abstract class Request extends AbsAPIRequest {
        public abstract String getPageId();

        @Override
        public String getApi() {
            return "proposal_getInfoFlowByUserId";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<String, String>();
            params.put("pageId", getPageId());
            return params;
        }

    }

    /**
     * No empty onSuccess or onError is given here, unlike the banner and red-point responses, so
     * any callbacks come from AbsAPIResponse or a subclass.
     */
    public static abstract class Response extends AbsAPIResponse<HomeMessageDataInfo> {
        @Override
        public Class<HomeMessageDataInfo> getClazz() {
            return HomeMessageDataInfo.class;
        }

    }
}
