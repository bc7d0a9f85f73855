/*
 * Fetches a disease's info and its related-disease list for whichever fragment sent the request.
 * The reference is typed as a plain Fragment so two callers can share it. Both callbacks pick the
 * handler by runtime type: EmptyForRecommendDiseaseFragment gets requestDataSuccess or
 * requestDataFail, and ConsultingDieaseFragment gets requestRelatedDiseaseSuccess or
 * requestRelatedDiseaseFail. Any other fragment, or a null reference, gets no callback.
 */
package com.selvotec.ptt.sickness;

import android.support.v4.app.Fragment;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.consulting.drconsult.ConsultingDieaseFragment;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.entity.DiseaseInfoAndRelatedListEntity;

public class RecommendDiseaseApi extends AbsAPIRequestNew<Fragment, DiseaseInfoAndRelatedListEntity> {
	public RecommendDiseaseApi(Fragment reference, String diseaseId) {
		super(reference);
		putParams("diseaseId", diseaseId);
	}

	@Override
	public Class<DiseaseInfoAndRelatedListEntity> getClazz() {
		return DiseaseInfoAndRelatedListEntity.class;
	}

	@Override
	public String getApi() {
		return "disease_getDiseaseInfoAndRelatedList";
	}

	@Override
	public void onSuccess(Fragment reference, final DiseaseInfoAndRelatedListEntity relatedDiseaseList) {
		if (reference instanceof EmptyForRecommendDiseaseFragment){
			((EmptyForRecommendDiseaseFragment)reference).requestDataSuccess(relatedDiseaseList);
		}
		else if (reference instanceof ConsultingDieaseFragment){
			((ConsultingDieaseFragment) reference).requestRelatedDiseaseSuccess(relatedDiseaseList);
		}
	}

	/**
	 * ConsultingDieaseFragment's failure handler receives neither the error code nor the message,
	 * while EmptyForRecommendDiseaseFragment receives both.
	 */
	@Override
	public void onError(Fragment reference, int errorCode, String errorMessage) {
		if (reference instanceof EmptyForRecommendDiseaseFragment){
			((EmptyForRecommendDiseaseFragment)reference).requestDataFail(errorCode, errorMessage);
		}else if (reference instanceof ConsultingDieaseFragment){
			((ConsultingDieaseFragment) reference).requestRelatedDiseaseFail();
		}
	}
}
