/*
 * Declares a request and response pair for the "system_geterrorurlinfo" service, which takes no
 * parameters and whose reply is read into an AppCloseInfoEntity. Callers subclass both abstract
 * halves and pass them to BaseAPI together.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.ptt.servicehome.entity.AppCloseInfoEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 获得app闭合信息
 */
public class GetAppCloseInfoApi extends BaseAPI {
    public GetAppCloseInfoApi(GetAppCloseInfoApiRequest request, GetAppCloseInfoApiResponse response) {
        super(request, response);
    }

    public static abstract class GetAppCloseInfoApiResponse extends AbsAPIResponse<AppCloseInfoEntity> {
        /**
         * The default callbacks do nothing, so a subclass overrides only the outcomes it needs.
         */
        @Override
        public void onSuccess(AppCloseInfoEntity appCloseInfoEntity) {
        }

        @Override
        public void onError(int errorCode, String msg) {
        }

        @Override
        public Class getClazz() {
            return AppCloseInfoEntity.class;
        }
    }

    public static abstract class GetAppCloseInfoApiRequest extends AbsAPIRequest {

        @Override
        public String getApi() {
            return "system_geterrorurlinfo";
        }

        @Override
        public Map<String, String> getParams() {
            // No parameters are sent; an empty map is returned, not null.
            Map<String, String> map = new HashMap<>();
            return map;
        }
    }
}
