/*
 * Defines the banner-image call. The request half names the API and sends maxDoctorId and
 * maxSourceId, which come from getters a subclass supplies. The response half binds the reply to
 * HomeBannerEntity and has empty callbacks for subclasses to override.
 */
package com.selvotec.android.homenew;

import android.util.Log;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.User;

import java.util.HashMap;
import java.util.Map;

public class HomeBannerAPI extends BaseAPI {

	public HomeBannerAPI(HomeBannerAPIRequest apiRequest, HomeBannerAPIResponse apiResponse) {
		super(apiRequest, apiResponse);
	}
	
	public static abstract class HomeBannerAPIRequest extends AbsAPIRequest {
		public abstract String getMaxDoctorId();
		public abstract String getMaxSourceId();

		@Override
		public String getApi() {
			return "user_getBannerImg4User";
		}
		
		@Override
		public Map<String, String> getParams() {
			Map<String,String> params = new HashMap<String, String>();
			params.put("maxDoctorId", getMaxDoctorId());
			params.put("maxSourceId", getMaxSourceId());
			// The getters run a second time here only for logging, together with the current user
			// id, so they should return the same values on each call.
			Log.i("65532","getparams="+User.newInstance().getUserId()+"getMaxSourceId()="+getMaxSourceId()+"   getMaxDoctorId()="+getMaxDoctorId());
			return params;
		}

	}
	
	public static abstract class HomeBannerAPIResponse extends AbsAPIResponse<HomeBannerEntity> {

		@Override
		public Class<HomeBannerEntity> getClazz() {
			return HomeBannerEntity.class;
		}

		@Override
		public void onSuccess(HomeBannerEntity obj) {
			
		}

		@Override
		public void onError(int errorCode, String msg) {
			
		}
	}
	
	

}
