/*
 * Pairs an abstract request for the "MedicineSale_recipeDetailShowOperateNew" endpoint with an
 * abstract response that parses into GetShowOperateInfoEntity, and hands both to BaseAPI. The
 * constructor accepts any request and response. The response's onSuccess and onError do nothing
 * unless a subclass overrides them.
 */
package com.selvotec.onlineprescribe.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.onlineprescribe.entity.GetShowOperateInfoEntity;

import java.util.HashMap;
import java.util.Map;

public class GetShowOperateInfoApi extends BaseAPI{

    public GetShowOperateInfoApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    abstract static public class GetShowOperateInfoApiResponse extends AbsAPIResponse<GetShowOperateInfoEntity> {

        @Override
        public void onSuccess(GetShowOperateInfoEntity showOperateInfoEntity) {

        }

        @Override
        public void onError(int errorCode, String msg) {

        }

        public Class<GetShowOperateInfoEntity> getClazz() {
            return GetShowOperateInfoEntity.class;
        }
    }


    abstract static public class GetShowOperateInfoApiRequest extends AbsAPIRequest {
        @Override
        public String getApi() {
            return "MedicineSale_recipeDetailShowOperateNew";
        }

        @Override
        public Map<String, String> getParams() {
            // A new empty map is returned on each call, so the request sends no parameters unless
            // a subclass overrides getParams.
            Map<String,String> map = new HashMap<>();
            return map;
        }
    }
}
