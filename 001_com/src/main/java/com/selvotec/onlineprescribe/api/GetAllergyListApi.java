/*
 * Pairs an abstract request, which adds the current user id and a caller-supplied patient id, with
 * an abstract response that parses into GetAllergyListResopnseEntity, and hands both to BaseAPI
 * for the "clinic_getAllergyByPatientId" call. Callers subclass both classes: the request must
 * implement getPatientId, and the response overrides onSuccess and onError, whose defaults here do
 * nothing.
 */
package com.selvotec.onlineprescribe.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.User;
import com.selvotec.onlineprescribe.entity.GetAllergyListResopnseEntity;

import java.util.HashMap;
import java.util.Map;

public class GetAllergyListApi extends BaseAPI {
    public GetAllergyListApi(GetAllergyListApiRequest request, GetAllergyListApiResponse response) {
        super(request, response);
    }


    abstract static public class GetAllergyListApiResponse extends AbsAPIResponse<GetAllergyListResopnseEntity> {

        @Override
        public void onSuccess(GetAllergyListResopnseEntity sortEntity) {

        }

        @Override
        public void onError(int errorCode, String msg) {

        }


        public Class getClazz() {
            return GetAllergyListResopnseEntity.class;
        }
    }


    abstract static public class GetAllergyListApiRequest extends AbsAPIRequest {
        @Override
        public String getApi() {
            return "clinic_getAllergyByPatientId";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String,String> map = new HashMap<>();
            // The map is rebuilt on every getParams call, so the user id and getPatientId are read
            // at that moment rather than when the request object was created.
            map.put("userId", User.newInstance().getUserId() + "");
            map.put("patientId",getPatientId());
            return map;
        }

        public abstract String getPatientId();
    }
}
