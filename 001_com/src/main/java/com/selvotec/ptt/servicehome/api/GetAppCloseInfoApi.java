/*
 * Pairs a parameterless request to the system_geterrorurlinfo endpoint with a response typed to
 * AppCloseInfoEntity, whose content carries a single url. Callers subclass both nested abstract
 * classes and hand them to the constructor, which passes them straight to BaseAPI.
 */
package com.selvotec.ptt.servicehome.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.ptt.servicehome.entity.AppCloseInfoEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * @description app关闭状态的接口
 */
public class GetAppCloseInfoApi extends BaseAPI
{
	public GetAppCloseInfoApi(GetAppCloseInfoApiRequest request, GetAppCloseInfoApiResponse response)
	{
		super(request, response);
	}

	public static abstract class GetAppCloseInfoApiResponse extends AbsAPIResponse<AppCloseInfoEntity>
	{

		@Override
		public Class getClazz()
		{
			return AppCloseInfoEntity.class;
		}

		@Override
		public void onSuccess(AppCloseInfoEntity response)
		{

		}

		@Override
		public void onError(int errorCode, String errorMessage)
		{

		}
	}

	public static abstract class GetAppCloseInfoApiRequest extends AbsAPIRequest
	{
		public GetAppCloseInfoApiRequest()
		{

		}

		@Override
		public String getApi()
		{
			return "system_geterrorurlinfo";
		}

		@Override
		public Map<String, String> getParams()
		{
			// Returns a fresh empty map on every call, so the endpoint gets no parameters and a
			// change to one map never carries into a later call.
			Map<String, String> mapParam = new HashMap<>();
			return mapParam;
		}
	}
}
