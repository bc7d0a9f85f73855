/*
 * Requests the dynamic list for one space. Request keeps the spaceId given at construction and
 * sends it as the spaceId parameter, and Response tells the base class to parse the reply into
 * CommunicationDynamicEntity. Success and error handling are left to the concrete Response
 * subclass.
 */
package com.selvotec.biz.familydoctor.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.familydoctor.entity.CommunicationDynamicEntity;

import java.util.HashMap;
import java.util.Map;

public class CommunicationDynamicApi extends BaseAPI {
    public CommunicationDynamicApi(Request request, Response response) {
        super(request, response);
    }

    public static abstract class Request extends AbsAPIRequest {

        String spaceId;

        public Request(
                String spaceId){
            this.spaceId = spaceId;
        }

        @Override
        public String getApi() {
            return "familydoctor_getDynamicList";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            // The stored spaceId is put as is, so a null passed to the constructor reaches the map
            // as a null value.
            map.put("spaceId", spaceId);
            return map;
        }
    }

    public static abstract class Response extends AbsAPIResponse<CommunicationDynamicEntity> {
        @Override
        public Class<CommunicationDynamicEntity> getClazz() {
            return CommunicationDynamicEntity.class;
        }
    }
}
