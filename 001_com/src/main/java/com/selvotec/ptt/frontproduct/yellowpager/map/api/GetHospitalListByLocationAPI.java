package com.selvotec.ptt.frontproduct.yellowpager.map.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.ptt.frontproduct.yellowpager.map.entity.HospitalEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * The hospitals near a point of the map, with their coordinates.
 */
public class GetHospitalListByLocationAPI extends BaseAPI
{
	public GetHospitalListByLocationAPI(
			Request request, Response response
	) {
		super(request, response);
	}

	public static abstract class Request extends AbsAPIRequest
	{
		public abstract String getLatitude();

		public abstract String getLongitude();

		@Override
		public String getApi() {
			return "hospital_getHospitalListByLocation";
		}

		@Override
		public Map<String, String> getParams() {
			Map<String, String> params = new HashMap<>();
			params.put("latitude", getLatitude());
			params.put("longitude", getLongitude());
			return params;
		}
	}

	public static abstract class Response extends
			AbsAPIResponse<HospitalEntity>
	{
		@Override
		public Class<HospitalEntity> getClazz() {
			return HospitalEntity.class;
		}
	}
}
