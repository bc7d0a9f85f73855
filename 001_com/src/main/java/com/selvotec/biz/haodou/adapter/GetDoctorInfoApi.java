/*
 * Ties a doctor-info request to a response typed to DoctorInfoEntity and passes both to BaseAPI
 * through the constructor. The request names the purchasecase_getdoctorinfo API and sends the
 * current user's id plus the case id given when it was built.
 */
package com.selvotec.biz.haodou.adapter;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.User;
import com.selvotec.biz.haodou.entity.DoctorInfoEntity;

import java.util.HashMap;
import java.util.Map;

public class GetDoctorInfoApi extends BaseAPI {
    public GetDoctorInfoApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    /**
     * Declared abstract, so callers use a subclass, such as an empty anonymous one; caseId is
     * stored and later sent as given, null included.
     */
    public static abstract class GetDoctorInfoRequest extends AbsAPIRequest {

        private String caseId;

        public GetDoctorInfoRequest(String caseId) {
            this.caseId = caseId;
        }

        @Override
        public String getApi() {
            return "purchasecase_getdoctorinfo";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<String, String>();
            // Prefixing an empty string turns the user id into a String whatever type getUserId
            // returns; each call builds a new map.
            map.put("userId", "" + User.newInstance().getUserId());
            map.put("caseId", caseId);
            return map;
        }
    }

    public static abstract class GetDoctorInfoResponse extends AbsAPIResponse<DoctorInfoEntity> {

        @Override
        public Class<DoctorInfoEntity> getClazz() {
            return DoctorInfoEntity.class;
        }
    }
}
