/*
 * Fetches the user's patient list as PatientInfoEntity. The request adds no parameters of its own,
 * and the response supplies empty callbacks so subclasses override only what they use.
 */
package com.selvotec.biz.vip.order.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.reservation.vip.order.entity.PatientInfoEntity;

import java.util.Map;

/**
 * @desc 获取健康档案列表
 */
public class GetPatientListApi extends BaseAPI {

    /**
     * The constructor takes the base request and response types, so any pair can be passed, not
     * only the nested classes.
     */
    public GetPatientListApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    public static abstract class Request extends AbsAPIRequest {
        @Override
        public String getApi() {
            return "user_getPatientsByUserId";
        }

        @Override
        public Map<String, String> getParams() {
            return null;
        }
    }

    public static abstract class Response extends AbsAPIResponse<PatientInfoEntity> {

        @Override
        public Class<PatientInfoEntity> getClazz() {
            return PatientInfoEntity.class;
        }

        @Override
        public void onSuccess(PatientInfoEntity mainResp) {

        }

        @Override
        public void onError(int errorCode, String msg) {

        }
    }
}
