/*
 * Describes one server request that sends a user id under the key "userId" to the
 * medicinediary_getLastPatientByUserId endpoint and maps the reply to DiaryIntroEntity; the
 * success and error callbacks here take no action.
 */
package com.selvotec.ptt.medical.diary;

import android.support.v4.app.Fragment;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.medical.diary.entity.DiaryIntroEntity;

public class GetLastPatientByUserIdAPIRequest extends AbsAPIRequestNew<Fragment, DiaryIntroEntity> {
	public GetLastPatientByUserIdAPIRequest(Fragment fragment, String userId) {
		super(fragment);
		putParams("userId", userId);
	}
	
	@Override
	public Class<DiaryIntroEntity> getClazz() {
		return DiaryIntroEntity.class;
	}
	
	@Override
	public String getApi() {
		return "medicinediary_getLastPatientByUserId";
	}
	
	@Override
	public void onSuccess(Fragment fragment, DiaryIntroEntity diaryIntroEntity) {
		
	}
	
	@Override
	public void onError(Fragment fragment, int errorCode, String msg) {
		
	}
}
