/*
 * Fetches a list of provinces, cities or districts from MedicineSale_getPostPlaceList and parses
 * it into a GetPostPlaceListeEntity. The Request subclass supplies the parent id, and the Response
 * subclass receives the list. Both are passed to BaseAPI by the constructor.
 */
package com.selvotec.biz.medicine.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.medicine.entity.GetPostPlaceListeEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 获取省/市/区列表
 */

public class GetPostPlaceListApi extends BaseAPI{
    public GetPostPlaceListApi(Request request, Response response) {
        super(request, response);
    }

    public static abstract class Request extends AbsAPIRequest{
        @Override
        public String getApi() {
            return "MedicineSale_getPostPlaceList";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String,String> params = new HashMap();

            // The value returned by getParentId is sent under the key "type", not under a key
            // named after the parent id.
            params.put("type",getParentId());

            return params;
        }

        public abstract String getParentId();
    }

    public static abstract class Response extends AbsAPIResponse<GetPostPlaceListeEntity>{
        @Override
        public Class<GetPostPlaceListeEntity> getClazz() {
            return GetPostPlaceListeEntity.class;
        }
    }
}
