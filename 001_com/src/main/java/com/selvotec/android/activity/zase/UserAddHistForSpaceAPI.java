/*
 * Builds the "user_addHist4Space" API request carrying a single doctorId parameter and parses its
 * reply as a plain ResponseData; the success and error callbacks are both empty, so the result is
 * ignored.
 */
package com.selvotec.android.activity.zase;

import android.support.v4.app.Fragment;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.api.ResponseData;

public class UserAddHistForSpaceAPI extends AbsAPIRequestNew {
	public UserAddHistForSpaceAPI(String doctorId) {
		super(null);
		putParams("doctorId", doctorId);
	}

	@Override
	public Class<ResponseData> getClazz() {
		return ResponseData.class;
	}

	@Override
	public String getApi() {
		return "user_addHist4Space";
	}

	@Override
	public void onSuccess(Fragment fragment, ResponseData responseData) {

	}

	@Override
	public void onError(Fragment fragment, int errorCode, String msg) {

	}

}
