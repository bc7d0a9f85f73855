/*
 * Describes the department list call as a BaseAPI built from a request object and a response
 * object. Callers subclass the two abstract nested classes. The request names the endpoint and
 * sends no parameters, and the response reads the reply as FacultyEntity.
 */
package com.selvotec.onlineprescribe.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.onlineprescribe.entity.FacultyEntity;

import java.util.HashMap;
import java.util.Map;

public class GetFacultyApi extends BaseAPI
{

	public GetFacultyApi(GetFacultyListApiRequest request,
			GetFacultyListApiResponse response)
	{
		super(request, response);
	}

	public static abstract class GetFacultyListApiRequest extends AbsAPIRequest
	{
		@Override
		public String getApi()
		{
			return "patientrecipe_recipeFacultyList";
		}

		@Override
		public Map<String, String> getParams()
		{
			Map<String, String> map = new HashMap<String, String>();
			return map;
		}
	}

	public static abstract class GetFacultyListApiResponse extends
			AbsAPIResponse<FacultyEntity>
	{

		/**
		 * Empty by default, so a subclass must override this to act on the list.
		 */
		@Override
		public void onSuccess(FacultyEntity t)
		{

		}

		@Override
		public void onError(int code, String msg)
		{

		}

		@Override
		public Class<FacultyEntity> getClazz()
		{
			return FacultyEntity.class;
		}
	}
}
