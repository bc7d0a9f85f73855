/*
 * Describes one backend call, outpatient_getHospitalListAndExpertByLocation, as a request and
 * response pair handed to BaseAPI. Subclasses of Request supply the four location strings that
 * become its parameters, and subclasses of Response have the reply parsed into
 * ConsulationExpertInfoEntity.
 */
package com.selvotec.ptt.finddoctor;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;

import java.util.HashMap;
import java.util.Map;

public class ConsulationExpertInfoApi extends BaseAPI {
	public ConsulationExpertInfoApi(AbsAPIRequest request, AbsAPIResponse response) {
		super(request, response);
	}
	public static abstract class Request extends AbsAPIRequest {

		@Override
		public String getApi() {
			return "outpatient_getHospitalListAndExpertByLocation";
		}

		@Override
		public Map<String, String> getParams() {
			// Both the located (lbs) and the chosen province and city are sent, each taken as is
			// from the subclass getters.
			Map<String, String> params = new HashMap<>();
			params.put("lbsProvince", getLbsProvince());
			params.put("lbsCity", getLbsCity());
			params.put("province", getProvince());
			params.put("city", getCity());
			return params;
		}

		public abstract String getLbsProvince();
		public abstract String getLbsCity();
		public abstract String getProvince();
		public abstract String getCity();
	}

	public static abstract class Response extends AbsAPIResponse<ConsulationExpertInfoEntity> {

		@Override
		public Class<ConsulationExpertInfoEntity> getClazz() {
			return ConsulationExpertInfoEntity.class;
		}
	}
}
