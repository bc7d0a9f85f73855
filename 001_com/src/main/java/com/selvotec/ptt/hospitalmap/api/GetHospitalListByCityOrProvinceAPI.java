/*
 * Describes the service call that fetches hospitals for a province and city. A concrete Request
 * subclass supplies the two values, getParams puts them under the keys province and city, and
 * getApi names the service. The Response subclass gives the base classes
 * CityOrProvinceHospitalEntity as the type to parse the reply into.
 */
package com.selvotec.ptt.hospitalmap.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.ptt.frontproduct.yellowpager.map.entity.CityOrProvinceHospitalEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 根据省市获取对应的医院信息
 *
 */
public class GetHospitalListByCityOrProvinceAPI extends BaseAPI {
	public GetHospitalListByCityOrProvinceAPI(Request request,
			Response response) {
		super(request, response);
	}

	public abstract static class Response extends
			AbsAPIResponse<CityOrProvinceHospitalEntity> {

		@Override
		public Class<CityOrProvinceHospitalEntity> getClazz() {
			return CityOrProvinceHospitalEntity.class;
		}

	}

	public abstract static class Request extends AbsAPIRequest {

		public Request() {
		}

		public abstract String getProvince();

		public abstract String getCity();

		@Override
		public Map<String, String> getParams() {
			Map<String, String> params = new HashMap<>();
			// HashMap accepts null values, so a null province or city is put in as is rather than
			// left out.
			params.put("province", getProvince());
			params.put("city", getCity());
			return params;
		}

		@Override
		public String getApi() {
			return "hospital_GetHospitalListByCityOrProvince";
		}
	}
}
