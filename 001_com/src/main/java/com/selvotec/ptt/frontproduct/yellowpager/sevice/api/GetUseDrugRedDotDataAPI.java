/*
 * Pairs a parameterless "user_getMyServiceRedPoint" request with a response typed to
 * UseDrugRedDotEntity and hands both to BaseAPI. Both nested classes are abstract, so a caller
 * subclasses them; the empty onSuccess and onError bodies let it override only what it uses.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.ptt.servicehome.entity.UseDrugRedDotEntity;

import java.util.HashMap;
import java.util.Map;

public class GetUseDrugRedDotDataAPI extends BaseAPI {
    public GetUseDrugRedDotDataAPI(Request absAPIRequest,Response absAPIResponse) {
        super(absAPIRequest,absAPIResponse);
    }

    public static abstract class Request extends AbsAPIRequest{

        @Override
        public String getApi() {
            return "user_getMyServiceRedPoint";
        }

        @Override
        public Map<String, String> getParams() {
            // An empty map is returned, so the call carries no parameters.
            Map<String,String> map = new HashMap<>();
            return map;
        }
    }

    public static abstract class Response extends AbsAPIResponse<UseDrugRedDotEntity>{
        @Override
        public void onSuccess(UseDrugRedDotEntity useDrugRedDotEntity) {

        }

        @Override
        public void onError(int errorCode, String msg) {

        }

        @Override
        public Class getClazz() {
            // Names the entity type the reply is read into.
            return UseDrugRedDotEntity.class;
        }
    }
}
