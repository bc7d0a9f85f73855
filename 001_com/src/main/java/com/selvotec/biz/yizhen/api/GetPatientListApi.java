/*
 * Requests the current user's patient list through user_getPatientsByUserId and reads the reply as
 * GetPatientListEntity. A caller subclasses the abstract request and response types and passes
 * them to the constructor. The request reads the user id from User at the moment its parameters
 * are built.
 */
package com.selvotec.biz.yizhen.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.User;
import com.selvotec.biz.yizhen.bean.GetPatientListEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取患者列表INTERFACE
 */
public class GetPatientListApi extends BaseAPI {

	/**
	 * 用户userId
	 */
	private static final String USERID = "userId";

	public GetPatientListApi(GetPatientListAPIRequest request, GetPatientListAPIRespone response) {
		super(request, response);
	}

	public static abstract class GetPatientListAPIRespone extends AbsAPIResponse<GetPatientListEntity> {

		@Override
		public void onSuccess(GetPatientListEntity response) {
			
		}

		@Override
		public void onError(int errorCode, String msg) {
			
		}

		@Override
		public Class getClazz() {
			return GetPatientListEntity.class;
		}
	}

	public static abstract class GetPatientListAPIRequest extends AbsAPIRequest {

		@Override
		public String getApi() {
			return "user_getPatientsByUserId";
		}

		@Override
		public Map<String, String> getParams() {
			Map<String, String> params = new HashMap<String, String>();
			// Concatenating with the empty string turns the id into its string form, like
			// String.valueOf elsewhere.
			params.put(USERID, "" + User.newInstance().getUserId());
			return params;
		}
	}
}
