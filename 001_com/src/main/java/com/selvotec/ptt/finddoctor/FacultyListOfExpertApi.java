/*
 * Describes the outpatient_getFacultyListOfExpert call. Subclasses of Request supply the province,
 * location province and hospital id that become its parameters. Subclasses of Response tell the
 * base class to read the reply as FacultyListOfExpertEntity.
 */
package com.selvotec.ptt.finddoctor;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;

import java.util.HashMap;
import java.util.Map;

public class FacultyListOfExpertApi extends BaseAPI {
    public FacultyListOfExpertApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    public static abstract class Request extends AbsAPIRequest {

        @Override
        public String getApi() {
            return "outpatient_getFacultyListOfExpert";
        }

        @Override
        public Map<String, String> getParams() {
            // A new map is built on each call with exactly these three keys, and the values come
            // straight from the abstract getters.
            Map<String, String> map = new HashMap<>();
            map.put("lbsProvince", getLbsProvince());
            map.put("province", getProvince());
            map.put("hospitalId", getHospitalId());
            return map;
        }

        public abstract String getProvince();

        public abstract String getLbsProvince();

        public abstract String getHospitalId();
    }

    public static abstract class Response extends AbsAPIResponse<FacultyListOfExpertEntity> {
        @Override
        public Class<FacultyListOfExpertEntity> getClazz() {
            return FacultyListOfExpertEntity.class;
        }
    }
}
