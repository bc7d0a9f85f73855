/*
 * Fetches the status of the apply-call button. The request names its endpoint and gives an empty
 * parameter map, and the response parses into GetApplyCallBtnEntity. The constructor accepts any
 * AbsAPIRequest and AbsAPIResponse, so the nested types here are not enforced.
 */
package com.selvotec.biz.familydoctor.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.familydoctor.entity.GetApplyCallBtnEntity;

import java.util.HashMap;
import java.util.Map;

public class GetApplyCallBtnApi extends BaseAPI{

    public GetApplyCallBtnApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    public static abstract class GetApplyCallBtnApiRequest extends AbsAPIRequest{

        @Override
        public String getApi() {
            return "familydoctor_getApplyCallBtnStatus";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String,String> map = new HashMap<>();
            return map;
        }
    }

    public static abstract class GetApplyCallBtnApiResponse extends AbsAPIResponse<GetApplyCallBtnEntity>{

        @Override
        public void onSuccess(GetApplyCallBtnEntity getApplyCallBtnEntity) {

        }

        /**
         * Empty by default, so an instance that does not override it drops the error code and
         * message.
         */
        @Override
        public void onError(int errorCode, String msg) {

        }

        @Override
        public Class getClazz() {
            return GetApplyCallBtnEntity.class;
        }
    }
}
