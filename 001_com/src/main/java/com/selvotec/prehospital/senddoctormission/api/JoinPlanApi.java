package com.selvotec.prehospital.senddoctormission.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.prehospital.senddoctormission.entity.JoinPlanEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Joins the patient to a follow-up plan, counted from the date the patient chose.
 */
public class JoinPlanApi extends BaseAPI {

    public JoinPlanApi(JoinPlanApiRequest request, JoinPlanApiRespone response) {
        super(request, response);
    }

    public static abstract class JoinPlanApiRequest extends AbsAPIRequest {
        public abstract String getPlanId();

        public abstract String getSpaceId();

        public abstract String getPatientId();

        public abstract String getTime();

        @Override
        public String getApi() {
            return "xfollowup_joinPlan";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<String, String>();
            map.put("planId", getPlanId());
            map.put("spaceId", getSpaceId());
            map.put("patientId", getPatientId());
            map.put("time", getTime());
            return map;
        }
    }

    public static abstract class JoinPlanApiRespone extends AbsAPIResponse<JoinPlanEntity> {
        @Override
        public Class<JoinPlanEntity> getClazz() {
            return JoinPlanEntity.class;
        }
    }
}
