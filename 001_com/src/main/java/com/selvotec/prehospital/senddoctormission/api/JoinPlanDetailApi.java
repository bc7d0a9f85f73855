package com.selvotec.prehospital.senddoctormission.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.prehospital.senddoctormission.entity.JoinPlanDetailEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a follow-up plan that the patient is invited to join.
 */
public class JoinPlanDetailApi extends BaseAPI {

    public JoinPlanDetailApi(JoinPlanDetailApiRequest request, JoinPlanDetailApiRespone response) {
        super(request, response);
    }

    public static abstract class JoinPlanDetailApiRequest extends AbsAPIRequest {
        public abstract String getSpaceId();

        public abstract String getPatientId();

        public abstract String getPlanId();

        public abstract String getTeamHotId();

        @Override
        public String getApi() {
            return "xfollowup_getPlanDetail4Join";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<String, String>();
            map.put("spaceId", getSpaceId());
            map.put("patientId", getPatientId());
            map.put("planId", getPlanId());
            map.put("teamHotId", getTeamHotId());
            return map;
        }
    }

    public static abstract class JoinPlanDetailApiRespone extends AbsAPIResponse<JoinPlanDetailEntity> {
        @Override
        public Class<JoinPlanDetailEntity> getClazz() {
            return JoinPlanDetailEntity.class;
        }
    }
}
