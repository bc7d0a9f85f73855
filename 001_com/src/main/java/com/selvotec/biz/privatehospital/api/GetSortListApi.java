/*
 * Pairs a request for the registration_getSortListInfo API, sent with no parameters, with a
 * response typed to GetSortListEntity. Both nested classes are abstract, so a caller subclasses
 * them and overrides the no-op handlers to act on the result or the error.
 */
package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.familydoctor.entity.GetSortListEntity;

import java.util.HashMap;
import java.util.Map;

public class GetSortListApi extends BaseAPI {

	public GetSortListApi(GetSortListApiRequest getSortListApiRequest,
			GetSortListApiResponse getSortListApiResponse) {
		super(getSortListApiRequest, getSortListApiResponse);
	}

	public static abstract class GetSortListApiResponse extends
			AbsAPIResponse<GetSortListEntity> {

		@Override
		public void onSuccess(GetSortListEntity data) {

		}

		@Override
		public void onError(int errno, String errmsg) {

		}

		@Override
		public Class getClazz() {
			// Names the entity class that the returned data is mapped to.
			return GetSortListEntity.class;
		}
	}

	public static abstract class GetSortListApiRequest extends AbsAPIRequest {
		@Override
		public String getApi() {
			return "registration_getSortListInfo";
		}

		@Override
		public Map<String, String> getParams() {
			Map<String, String> map = new HashMap<String, String>();
			return map;
		}
	}
}
