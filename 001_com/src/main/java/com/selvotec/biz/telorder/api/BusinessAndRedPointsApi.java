/*
 * Asks the server for business-entry and red-dot data under the "user_businessEntry" endpoint,
 * with no parameters. The reply is parsed into ForMePointEntity and handed to a response object
 * the caller subclasses.
 */
package com.selvotec.biz.telorder.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.ptt.frontproduct.yellowpager.my.home.entity.ForMePointEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * desc   :业务入口和小红点信息
 */
public class BusinessAndRedPointsApi extends BaseAPI {


    /**
     * The request is built here; the caller supplies only the response handler.
     */
    public BusinessAndRedPointsApi(GetSearchListAPIRespone respone) {
        super(new GetSearchListAPIRequest(), respone);
    }

    /**
     * Abstract, so the caller supplies the callbacks; only the parse class is fixed here.
     */
    public abstract static class GetSearchListAPIRespone extends AbsAPIResponse<ForMePointEntity> {

        @Override
        public Class getClazz() {
            return ForMePointEntity.class;
        }
    }

    public static class GetSearchListAPIRequest extends AbsAPIRequest {
        public GetSearchListAPIRequest() {

        }
        @Override
        public String getApi() {
            return "user_businessEntry";
        }

        @Override
        public Map<String, String> getParams() {
            // Sends an empty parameter map.
            Map<String, String> map = new HashMap<>();
            return map;
        }
    }

}
