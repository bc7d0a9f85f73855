/*
 * Defines the remote clinic guide call. Request sends the subclass-supplied spaceId plus a
 * constant sourceApp value under the api name patientadvisory_remoteGuide. Response overrides only
 * getClazz, naming RemoteClinicsEntity as its result type.
 */
package com.selvotec.biz.familydoctor.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.RemoteClinicsEntity;

import java.util.HashMap;
import java.util.Map;

public class RemoteClinicsApi extends BaseAPI
{
	public RemoteClinicsApi(Request request,Response response){
		super(request, response);
	}

	public static abstract class Request extends AbsAPIRequest
	{
		@Override
		public Map<String ,String> getParams(){
			Map<String ,String> params = new HashMap<>();
			params.put("spaceId",getSpaceId());
			// sourceApp is fixed, so every call reports the same origin.
			params.put("sourceApp","app");
			return params;
		};

		@Override
		public String getApi(){
			return "patientadvisory_remoteGuide";
		};

		public abstract String getSpaceId();

	}

	public static abstract class Response extends AbsAPIResponse<RemoteClinicsEntity>
	{
		@Override
		public Class<RemoteClinicsEntity> getClazz(){
			return RemoteClinicsEntity.class;
		};
	}
}
