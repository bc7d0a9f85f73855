/*
 * Pairs a parameterless request to user_getMyServiceRedPoint with a response typed to
 * UseDrugRedDotEntity. The constructor forwards both to BaseAPI. The response's onSuccess and
 * onError are empty, so a subclass overrides only the callbacks it uses and reads the flags
 * through the entity's helper checks.
 */
package com.selvotec.ptt.servicehome.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.ptt.servicehome.entity.UseDrugRedDotEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 用药档案的接口(我-我的服务api)
 */
public class GetUseDrugRedDotDataAPI extends BaseAPI {

    public GetUseDrugRedDotDataAPI(Request request, Response response) {
        super(request, response);
    }

    public static abstract class Response extends AbsAPIResponse<UseDrugRedDotEntity> {

        @Override
        public Class getClazz() {
            return UseDrugRedDotEntity.class;
        }

        @Override
        public void onSuccess(UseDrugRedDotEntity content) {

        }

        @Override
        public void onError(int errorCode, String errorMessage) {

        }
    }

    public static abstract class Request extends AbsAPIRequest {

        @Override
        public String getApi() {
            return "user_getMyServiceRedPoint";
        }

        @Override
        public Map<String, String> getParams() {
            // Sends no query parameters; a new map is returned on each call.
            return new HashMap<>();
        }

    }
}
