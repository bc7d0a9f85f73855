/*
 * Fetches the current user's patients. The request sends the user id under currentUserId, and the
 * response reads the reply as PatientEntity. Both nested types are abstract, so callers subclass
 * them and pass them to the constructor, which takes these concrete types rather than the generic
 * base types.
 */
package com.selvotec.biz.yizhen.api;

import com.selvotec.android.a_patient.intention.entity.PatientEntity;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.User;

import java.util.HashMap;
import java.util.Map;

public class GetMyPatientListApi extends BaseAPI {

	public GetMyPatientListApi(GetMyPatietnListAPIRequest request, GetMyPatientListAPIRespone response) {
		super(request, response);
	}

	public static abstract class GetMyPatientListAPIRespone extends AbsAPIResponse<PatientEntity> {

		@Override
		public void onSuccess(PatientEntity response) {

		}

		@Override
		public void onError(int errorCode, String msg) {

		}

		@Override
		public Class getClazz() {
			return PatientEntity.class;
		}
	}

	public static abstract class GetMyPatietnListAPIRequest extends AbsAPIRequest {

		@Override
		public String getApi() {
			return "proposal_showMyPatients";
		}

		@Override
		public Map<String, String> getParams() {
			Map<String, String> params = new HashMap<String, String>();
			// The user id is read again on each getParams call.
			params.put("currentUserId", String.valueOf(User.newInstance().getUserId()));
			return params;
		}
	}
}
