/*
 * Pairs a request naming the registration_showLogoDetail API with a response typed to
 * GetFindDoctorTitleIconEntity, and hands both to the base API class. Both nested classes are
 * abstract, so callers subclass them and override the no-op success and error handlers to act on
 * the result.
 */
package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.privatehospital.entity.GetFindDoctorTitleIconEntity;

import java.util.HashMap;
import java.util.Map;

public class GetFindDoctorTitleIconApi extends BaseAPI {

	public GetFindDoctorTitleIconApi(
			GetFindDoctorTitleIconApiRequest getFindDoctorTitleIconApiRequest,
			GetFindDoctorTitleIconApiResponse getFindDoctorTitleIconApiResponse) {
		super(getFindDoctorTitleIconApiRequest,
				getFindDoctorTitleIconApiResponse);
	}


	public static abstract class GetFindDoctorTitleIconApiRequest extends
			AbsAPIRequest {
		@Override
		public String getApi() {
			return "registration_showLogoDetail";
		}

		@Override
		public Map<String, String> getParams() {
			// A fresh empty map is built on each call, because this API sends no parameters beyond
			// its name.
			Map<String, String> map = new HashMap<String, String>();
			return map;
		}
	}

	public static abstract class GetFindDoctorTitleIconApiResponse extends
			AbsAPIResponse<GetFindDoctorTitleIconEntity> {

		@Override
		public void onSuccess(GetFindDoctorTitleIconEntity data) {

		}

		@Override
		public void onError(int errno, String errmsg) {

		}

		@Override
		public Class getClazz() {
			// Tells the response which entity class the returned data maps to.
			return GetFindDoctorTitleIconEntity.class;
		}
	}
}
