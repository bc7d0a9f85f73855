/*
 * Uses the BaseAPI style, in which separate request and response objects are handed to the
 * constructor. Request names the user_getPatientsByUserId endpoint, and Response parses a
 * PatientInfoEntity. Both are abstract, so callers subclass them, and Response's onSuccess and
 * onError do nothing unless overridden.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.reservation.vip.order.entity.PatientInfoEntity;

import java.util.Map;

/*
* 获取用户名下的所有病历
* */
public class GetPatientListApi extends BaseAPI
{


    public abstract static class Request extends AbsAPIRequest
    {
        @Override
        public String getApi()
        {
            return "user_getPatientsByUserId";
        }
        @Override
        public Map<String, String> getParams()
        {
            // Sends no parameters; a subclass that needs any must override this method.
            return null;
        }
    }

    public abstract static class Response extends AbsAPIResponse<PatientInfoEntity>
    {
        @Override
        public Class<PatientInfoEntity> getClazz()
        {
            return PatientInfoEntity.class;
        }


        @Override
        public void onSuccess(PatientInfoEntity responseData) {

        }

        @Override
        public void onError(int errorCode, String errorMsg) {
        }

    }
    /**
     * The callback uses the raw AbsAPIResponse type, so any response subclass is accepted without
     * a compile-time check of its entity type.
     */
    public GetPatientListApi(AbsAPIRequest request, AbsAPIResponse callback)
    {
        super(request, callback);
    }
}
