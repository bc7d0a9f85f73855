/*
 * Describes the doctor sort menu call as a BaseAPI built from a request object and a response
 * object. The request subclass names the endpoint and sends an empty parameter map, and the
 * response subclass reads the reply as SortEntity.
 */
package com.selvotec.onlineprescribe.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.onlineprescribe.entity.SortEntity;

import java.util.HashMap;
import java.util.Map;

public class GetSortListApi extends BaseAPI
{

	public GetSortListApi(GetSortListApiRequest request,
			GetSortListApiResponse response)
	{
		super(request, response);
	}

	public static abstract class GetSortListApiRequest extends AbsAPIRequest
	{
		@Override
		public String getApi()
		{
			return "patientrecipe_getDoctorsSortMenu";
		}

		@Override
		public Map<String, String> getParams()
		{
			Map<String, String> map = new HashMap<String, String>();
			return map;
		}
	}

	public static abstract class GetSortListApiResponse extends
			AbsAPIResponse<SortEntity>
	{

		/**
		 * Does nothing unless a subclass overrides it, so a caller that wants the menu must
		 * override this method.
		 */
		@Override
		public void onSuccess(SortEntity t)
		{

		}

		@Override
		public void onError(int code, String msg)
		{

		}

		@Override
		public Class getClazz()
		{
			return SortEntity.class;
		}
	}
}
