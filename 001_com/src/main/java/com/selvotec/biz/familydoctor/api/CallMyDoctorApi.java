/*
 * Describes the call-my-doctor endpoint as a request and response pair handed to BaseAPI. The
 * request gives the endpoint name and an empty parameter map. The response names
 * CallMyDoctorEntity as the type to parse, and its success and error handlers are empty for
 * subclasses to override.
 */
package com.selvotec.biz.familydoctor.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.familydoctor.entity.CallMyDoctorEntity;

import java.util.HashMap;
import java.util.Map;

public class CallMyDoctorApi extends BaseAPI{

    public CallMyDoctorApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    public static abstract class CallMyDoctorApiRequest extends AbsAPIRequest{

        @Override
        public String getApi() {
            return "familyDoctor_callMyDoctor";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String,String> map = new HashMap<>();
            return map;
        }
    }

    public static abstract class CallMyDoctorApiResponse extends AbsAPIResponse<CallMyDoctorEntity>{

        /**
         * Empty by default, so an instance that does not override it ignores the parsed entity.
         */
        @Override
        public void onSuccess(CallMyDoctorEntity callMyDoctorEntity) {

        }

        @Override
        public void onError(int errorCode, String msg) {

        }

        @Override
        public Class getClazz() {
            return CallMyDoctorEntity.class;
        }
    }
}
