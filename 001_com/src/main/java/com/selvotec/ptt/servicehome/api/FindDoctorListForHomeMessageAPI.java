/*
 * Builds the request for the recommended doctor list endpoint and pairs it with a response that
 * yields a FindDoctorEntity. A caller subclasses both abstract nested classes and passes them to
 * the constructor, which hands the pair to BaseAPI. The request supplies the endpoint name and a
 * two-entry parameter map.
 */
package com.selvotec.ptt.servicehome.api;

import com.selvotec.android.activity.home.finddoctor.FindDoctorEntity;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.User;

import java.util.HashMap;
import java.util.Map;

public class FindDoctorListForHomeMessageAPI extends BaseAPI {

	private static final String USER_ID = "currentUserId";

	private static final String DOCTOR_ID = "inputDoctorId";

	public FindDoctorListForHomeMessageAPI(
			FindDoctorListForHomeMessageAPIRequest request,
			FindDoctorListForHomeMessageAPIRespone response) {
		super(request, response);
	}

	public static abstract class FindDoctorListForHomeMessageAPIRespone extends
			AbsAPIResponse<FindDoctorEntity> {

		@Override
		public void onSuccess(FindDoctorEntity content) {

		}

		@Override
		public void onError(int errorCode, String errorMessage) {

		}

		@Override
		public Class getClazz() {
			return FindDoctorEntity.class;
		}
	}

	public static abstract class FindDoctorListForHomeMessageAPIRequest extends
			AbsAPIRequest {
		/**
		 * Set once by the constructor and sent as given; a null id is stored in the HashMap as a
		 * null value under inputDoctorId.
		 */
		String doctorId;

		public FindDoctorListForHomeMessageAPIRequest(String doctorId) {
			this.doctorId = doctorId;
		}

		@Override
		public String getApi() {
			return "patientfile_display4DoctorRecommendedList";
		}

		@Override
		public Map<String, String> getParams() {
			Map<String, String> params = new HashMap<String, String>();
			// Reads the current user id each time the parameters are built, not at construction.
			// String concatenation turns it into text, so a null reference would be sent as the
			// text null.
			params.put(USER_ID, "" + User.newInstance().getUserId());
			params.put(DOCTOR_ID, doctorId);
			return params;
		}

	}
}
