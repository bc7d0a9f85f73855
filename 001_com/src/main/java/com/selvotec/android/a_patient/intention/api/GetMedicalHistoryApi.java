/*
 * Describes one server call. The request subclass names the endpoint and builds the parameter map.
 * The response subclass fixes the parsed result type to AllMedicalEntity. BaseAPI's constructor
 * takes one of each.
 */
package com.selvotec.android.a_patient.intention.api;

import com.selvotec.android.a_patient.intention.entity.AllMedicalEntity;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.User;

import java.util.HashMap;
import java.util.Map;

public class GetMedicalHistoryApi extends BaseAPI {

	public GetMedicalHistoryApi(AbsAPIRequest request, AbsAPIResponse callBack) {
		super(request, callBack);
	}


	public abstract static class GetMedicalResponse extends
            AbsAPIResponse<AllMedicalEntity> {
	}

	public abstract static class GetMedicalRequest extends AbsAPIRequest {
        private String patientId;

		public GetMedicalRequest(String patientId) {
			this.patientId = patientId;
		}

        @Override
		public String getApi() {
			// This is the endpoint identifier sent to the server; changing it changes which call
			// is made.
			return "intention_getAllBingLiInTwoWeeks";
		}

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            // userId is read from the User instance when getParams runs, not when the request is
            // built, so it reflects the user logged in at send time. patientId goes in unchanged,
            // null included.
            map.put("userId", String.valueOf(User.newInstance().getUserId()));
            map.put("patientId", patientId);
            return map;
        }
	}
}
