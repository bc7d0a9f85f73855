/*
 * Describes one server call that fetches hospitals for a province or city: the Request subclass
 * supplies the two names, which become the API name plus a parameter map, and the Response
 * subclass tells the base layer to parse the reply as CityOrProvinceHospitalEntity.
 */
package com.selvotec.ptt.frontproduct.yellowpager.map.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.ptt.frontproduct.yellowpager.map.entity.CityOrProvinceHospitalEntity;

import java.util.HashMap;
import java.util.Map;

public class GetHospitalListByCityOrProvinceAPI extends BaseAPI
{
	public GetHospitalListByCityOrProvinceAPI(
			Request request, Response response
	) {
		super(request, response);
	}

	public static abstract class Request extends AbsAPIRequest
	{
		public abstract String getProvince();

		public abstract String getCity();

		@Override
		public String getApi() {
			return "hospital_GetHospitalListByCityOrProvince";
		}

		@Override
		public Map<String, String> getParams() {
			// Both keys are put on every call, so a null from either getter is stored as a null
			// value in the HashMap rather than leaving the key out.
			Map<String, String> params = new HashMap<>();
			params.put("province", getProvince());
			params.put("city", getCity());
			return params;
		}
	}

	public static abstract class Response extends
			AbsAPIResponse<CityOrProvinceHospitalEntity>
	{
		@Override
		public Class<CityOrProvinceHospitalEntity> getClazz() {
			return CityOrProvinceHospitalEntity.class;
		}
	}
}
