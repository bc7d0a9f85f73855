/*
 * Fetches a present list from present_getPresentList4Flow for one patient, space and position.
 * Both outcomes go unchanged to the AbsAPICallback given at construction, so that caller decides
 * how to show them.
 */
package com.selvotec.biz.present.api;

import com.selvotec.android.base.api.AbsAPICallback;
import com.selvotec.android.base.api.AbsAPIRequestUltra;
import com.selvotec.biz.present.entity.GetPresentListResponseEntity;

/**
 * 发现页的 获取转赠列表API
 */
public class GetPresentListAPI extends AbsAPIRequestUltra<AbsAPICallback, GetPresentListResponseEntity> {

	public GetPresentListAPI(String patientId, String spaceId ,String position,AbsAPICallback reference) {
		super(reference);
		putParams("patientId", patientId);
		putParams("spaceId", spaceId);
		putParams("position",position);
	}

	@Override
	public String getApi() {
		return "present_getPresentList4Flow";
	}

	@Override
	public void onSuccess(AbsAPICallback giftMallFragment, GetPresentListResponseEntity entity) {
		// The callback's own onSuccess receives the entity. Despite the parameter name, any
		// AbsAPICallback works here.
		giftMallFragment.onSuccess(entity);
	}

	@Override
	public void onError(AbsAPICallback giftMallFragment, int errorCode, String msg) {
		giftMallFragment.onError(errorCode,msg);
	}

	@Override
	public Class<GetPresentListResponseEntity> getClazz() {
		return GetPresentListResponseEntity.class;
	}
}
